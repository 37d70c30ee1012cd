// The type the task sheet (fr1, in HomeScreenLambda) and the task row (fx1, in TodoItemRow) give
// Composer.currentCompositionLocalMap (called there as l()): locals are provided once at the root here,
// so the composer hands out an empty map of both names.
package unnamed

interface fr1

interface fx1

object EmptyLocalMap : fr1, fx1
