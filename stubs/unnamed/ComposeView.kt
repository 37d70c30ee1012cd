// Stand-in for androidx.compose.ui.platform.ComposeView with the Recomposer that drives it: runs the
// content through the Composer, shows the UiNode tree it emits as plain Android views, and runs it again
// (posted on the main looper) when snapshot state the last pass read is changed.
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean

class ComposeView(context: Context) : ScrollView(context) {
    private val composer = Composer()
    private val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val handler = Handler(Looper.getMainLooper())
    private val reads: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private val applyPosted = AtomicBoolean()
    private var recomposePosted = false
    private var observers: List<ObserverHandle> = emptyList()
    private var content: ComposableLambdaHolder? = null
    // Set while views are updated from nodes, so their listeners don't report it as user input.
    private var rendering = false

    init {
        addView(root)
        composer.provide(CompositionLocals.localContext, context)
        // The colour scheme, as MaterialTheme provides it at the root.
        composer.provide(AppLocals.LocalAppDimens, AppLocals.lightScheme)
        // The typography and theme the task sheet and rows read (HomeScreenLambda, TodoItemRow).
        composer.provide(hw2.a, hw2.typography)
        composer.provide(gg1.a, gg1.theme)
    }

    fun setContent(content: ComposableLambdaHolder) {
        this.content = content
        if (observers.isEmpty()) {
            observers = listOf(
                // A write to the global snapshot is applied on the main looper, which tells the
                // apply observer below what changed.
                Snapshot.registerGlobalWriteObserver {
                    if (applyPosted.compareAndSet(false, true)) {
                        handler.post {
                            applyPosted.set(false)
                            Snapshot.sendApplyNotifications()
                        }
                    }
                },
                Snapshot.registerApplyObserver { changed, _ ->
                    handler.post { if (changed.any { it in reads }) scheduleRecompose() }
                },
            )
        }
        recompose()
    }

    private fun scheduleRecompose() {
        if (!recomposePosted) {
            recomposePosted = true
            handler.post {
                recomposePosted = false
                recompose()
            }
        }
    }

    private fun recompose() {
        val body = content ?: return
        reads.clear()
        // Like the Recomposer, a pass runs in its own snapshot; applying it moves the global snapshot on,
        // so later writes to state made in the pass are seen as changes.
        val snapshot = Snapshot.takeMutableSnapshot({ reads.add(it) }, null)
        val top = try {
            snapshot.enter { composer.compose(body) }.also { snapshot.apply() }
        } finally {
            snapshot.dispose()
        }
        rendering = true
        try {
            render(root, top.children)
        } finally {
            rendering = false
        }
    }

    fun dispose() {
        observers.forEach { it.dispose() }
        observers = emptyList()
        content = null
        composer.dispose()
    }

    // Brings the views in group in line with nodes, keeping a view where its kind stays the same.
    private fun render(group: ViewGroup, nodes: List<UiNode>) {
        nodes.forEachIndexed { index, node ->
            var view: View? = group.getChildAt(index)
            if (view == null || (view.tag as UiNode).kind != node.kind) {
                if (view != null) {
                    group.removeViewAt(index)
                }
                view = create(node.kind)
                group.addView(view, index)
            }
            view.tag = node
            update(view, node)
        }
        while (group.childCount > nodes.size) {
            group.removeViewAt(group.childCount - 1)
        }
    }

    private fun create(kind: String): View = when (kind) {
        UiNode.TEXT -> TextView(context)
        UiNode.BUTTON -> Button(context).apply {
            setOnClickListener { ((tag as UiNode).onClick as Function0<*>).invoke() }
        }
        UiNode.TEXT_FIELD -> EditText(context).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (!rendering) {
                        @Suppress("UNCHECKED_CAST")
                        ((tag as UiNode).onValueChange as Function1<Any?, Any?>).invoke(s.toString())
                    }
                }
            })
        }
        UiNode.CHECKBOX -> CheckBox(context).apply {
            setOnCheckedChangeListener { _, checked ->
                if (!rendering) {
                    @Suppress("UNCHECKED_CAST")
                    ((tag as UiNode).onValueChange as Function1<Any?, Any?>).invoke(checked)
                }
            }
        }
        UiNode.PROGRESS -> ProgressBar(context)
        // An icon is a small solid square; its content description is the view's.
        UiNode.ICON -> ImageView(context).apply { setImageDrawable(ColorDrawable(Color.DKGRAY)) }
        // A segmented button: one choice of several, checked when it is the selected one.
        UiNode.RADIO -> RadioButton(context).apply { setOnClickListener { ((tag as UiNode).onClick as Function0<*>).invoke() } }
        UiNode.GRID -> GridLayout(context)
        UiNode.BOX -> FrameLayout(context)
        UiNode.ROW -> LinearLayout(context)
        else -> LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    }

    private fun update(view: View, node: UiNode) {
        view.isEnabled = node.enabled
        when (view) {
            // A button shows the texts its content emitted as its label.
            is RadioButton -> {
                view.isChecked = node.checked
                view.text = label(node)
            }
            is CheckBox -> {
                view.isChecked = node.checked
                view.contentDescription = node.text
            }
            is ImageView -> view.contentDescription = node.text
            is Button -> view.text = label(node)
            is EditText -> {
                if (view.text.toString() != node.text) view.setText(node.text)
                // A label or placeholder the field's content emitted shows as its hint.
                view.hint = label(node)
            }
            is TextView -> view.text = node.text
            is GridLayout -> {
                view.columnCount = maxOf(node.columns, 1)
                render(view, node.children)
            }
            is ViewGroup -> {
                clicks(view, node)
                render(view, node.children)
            }
        }
    }

    // A layout made clickable by its modifier (a task row) takes its click and long click.
    private fun clicks(view: View, node: UiNode) {
        val onClick = node.onClick as Function0<*>?
        val onLongClick = node.onLongClick as Function0<*>?
        view.setOnClickListener(onClick?.let { View.OnClickListener { _ -> it.invoke() } })
        view.setOnLongClickListener(onLongClick?.let { View.OnLongClickListener { _ -> it.invoke(); true } })
        view.isClickable = onClick != null
        view.isLongClickable = onLongClick != null
    }

    private fun label(node: UiNode): String =
        node.children.joinToString(" ") {
            when (it.kind) {
                UiNode.TEXT -> it.text
                UiNode.ICON -> it.text ?: ""
                else -> label(it)
            }
        }.trim()
}
