// Stand-in for androidx.compose.runtime.Composer.Empty (in the files also EmptyValues.empty, my.a,
// pz.a): what Composer.rememberedValue returns where nothing is remembered yet.
package unnamed

object EmptySlot : EmptyValue, rn, ko

/** The type the files give Composer.Empty (EmptyValues.empty; rn and ko in SheetNames.kt and RowNames.kt). */
interface EmptyValue
