/*
 * Classifies the text around a selection with an Android TextClassifier and caches the latest
 * result. classify checks the cached text and range under the mutex, builds a request whose
 * default locales come from buildLocaleList, and runs the classifier without holding the lock. It
 * then stores the output of buildResult under the lock. buildResult pairs the classification with
 * one drawable slot per action.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import java.util.ArrayList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class TextClassificationHelper(val scope: ContextChain, val context: Context, val config: CollectionSizes, val localeSource: SnapshotLoader?) {
    var textClassifier: TextClassifier? = null

    val mutex = Mutex()
    val cachedResult = ListOrderState(null)

    val lock = Any()

    suspend fun classify(text: CharSequence, selectionStart: Long, classifier: TextClassifier) {
        mutex.withLock {
            val cached = cachedResult.value
            // Nothing to do when the same text and range were classified last.
            if (cached != null && TextRanges.same(selectionStart, cached.range) && text == cached.text) {
                return
            }
        }

        val request = TextClassification.Request.Builder(text, TextRanges.start(selectionStart), TextRanges.end(selectionStart))
            .setDefaultLocales(buildLocaleList())
            .build()

        // The mutex is not held here, so another call can check or store the cache meanwhile, and
        // whichever call stores last sets cachedResult.
        val classification = classifier.classifyText(request)
        val result = buildResult(text, selectionStart, classification)

        mutex.withLock {
            cachedResult.value = result
        }
    }

    fun buildResult(sequence: CharSequence, l: Long, classification: TextClassification): ClassificationResult {
        val size = classification.actions.size
        // Slots stay aligned with classification.actions: three actions where the second hides its
        // icon give [icon, null, icon].
        val actions = ArrayList<Drawable?>(size)
        for (i in 0 until size) {
            var action: RemoteAction? = classification.actions[i]
            // Only the first action always shows its icon.
            if (i != 0 && action?.shouldShowIcon() == false) {
                action = null
            }

            // An action without an icon also adds a null slot.
            val drawable = action?.icon?.loadDrawable(context)
            actions.add(drawable)
        }
        return ClassificationResult(sequence, l, classification, actions)
    }

    fun buildLocaleList(): LocaleList {
        val localeSource = this.localeSource
        return if (localeSource != null) {
            // Every locale from the source is passed in its order.
            val locales = localeSource.map { it.platformLocale }
            LocaleList(*locales.toTypedArray())
        } else {
            // Without a source, only the first current system locale is used.
            LocaleList(SystemLocales.platform.current().locales[0].platformLocale)
        }
    }
}
