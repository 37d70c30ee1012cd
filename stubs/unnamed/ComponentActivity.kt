// Stand-ins for androidx.activity under the names the files use: BaseComponentActivity = ComponentActivity
// (an Activity that is a LifecycleOwner, with a real lifecycle-runtime LifecycleRegistry so lifecycleScope
// works, and a ViewModelStoreOwner), ComposeActivityContent.setContent = androidx.activity.compose.setContent,
// EdgeToEdge.enable = enableEdgeToEdge.
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class BaseComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) {
            viewModelStore.clear()
        }
        super.onDestroy()
    }
}

object ComposeActivityContent {
    // Shows content in a ComposeView as the activity's content; it is disposed with the activity.
    @JvmStatic
    fun setContent(activity: BaseComponentActivity, content: ComposableLambdaHolder) {
        val view = ComposeView(activity)
        view.setContent(content)
        activity.setContentView(view)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                view.dispose()
            }
        })
    }
}

object EdgeToEdge {
    // Draws the content behind transparent system bars.
    @JvmStatic
    fun enable(activity: BaseComponentActivity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false)
        }
    }
}
