package com.valnonex.todosian

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The README's start command (run on demand only; the name is outside surefire's test patterns):
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dfolder=/path/to/notes
 * Starts the app from the launcher intent with that folder as the chosen notes folder and prints what
 * the screen shows. -Dcategory_sort=A_Z|REMAINING and -Dcategory_layout=GRID|LIST set those settings.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val settings = listOf("category_sort", "category_layout")
            .mapNotNull { key -> System.getProperty(key)?.let { key to it } }.toMap()
        val activity = HomeScreenHost.start(System.getProperty("folder")?.let { File(it) }, settings)
        HomeScreenHost.lines(activity).forEach { println(it) }
    }
}
