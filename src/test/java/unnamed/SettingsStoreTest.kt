/*
 * Checks that SettingsStore.settings emits a new AppSettings when its preferences change. A
 * collector launched inside runBlocking records every value, and the test yields until the
 * expected count arrives or five seconds pass.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theFlowEmitsNewSettingsAfterAChange() = runBlocking {
        val store = SettingsStore(context)
        val seen = ArrayList<AppSettings>()
        // Runs on the same thread as the test, so it makes progress only while the test yields.
        val collector = launch { store.settings.collect { seen.add(it) } }
        withTimeout(5_000) { while (seen.isEmpty()) yield() }
        // Nothing stored yet: the defaults, as AppSettings() has them.
        assertEquals(AppSettings(), seen[0])

        // One commit changes both keys; the test waits for a second emission and reads the last
        // one.
        store.preferences.edit().putString("category_layout", "LIST").putString("category_sort", "bogus").commit()
        withTimeout(5_000) { while (seen.size < 2) yield() }
        // Cancelled first, since runBlocking does not return while a child coroutine is still
        // collecting.
        collector.cancel()
        assertEquals(CategoryLayout.LIST, seen.last().categoryLayout)
        // An unknown name falls back to the default.
        assertEquals(CategorySort.A_Z, seen.last().categorySort)
    }
}
