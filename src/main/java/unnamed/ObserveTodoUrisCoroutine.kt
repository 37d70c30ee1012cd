package unnamed

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * FolderStorage's bodies that take two notes (the files also call it RunCatching): variant 1 moves
 * the task at index, with its children, from todoUri to the end of doneUri and writes both notes;
 * variant 2 is the notes' watch behind FolderStorage.observe (a callbackFlow: a content observer on
 * both uris, registered as the flow opens and removed when it closes). Runs on the caller's
 * withContext or callbackFlow, so completion is always null. Variant 0 (copy a line) waits in
 * unbuilt/src/main/java/unnamed/ObserveTodoUrisCoroutine.kt.
 */
class ObserveTodoUrisCoroutine(
    val repository: FolderStorage,
    val todoUri: Uri,
    val doneUri: Uri,
    var index: Int,
    completion: Continuation<*>?,
    val variant: Int,
) : suspend (CoroutineScope) -> Result<Unit> {
    constructor(
        repository: FolderStorage,
        todoUri: Uri,
        doneUri: Uri,
        completion: Continuation<*>?
    ) : this(repository, todoUri, doneUri, 0, completion, 2)

    // Failures, including the invalid-line case, come back as a failed Result instead of being thrown.
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = if (variant == 2) observe(scope as ProducerScope<Unit>) else runCatching {
        when (variant) {
            1 -> {
                val todo = FolderStorage.readLines(repository, todoUri)
                val done = FolderStorage.readLines(repository, doneUri)
                val lines = TaskListEditor.extractTask(ArrayList(todo), index, ArrayList(done))
                if (lines == null) {
                    throw IllegalStateException("Invalid todo line")
                }
                FolderStorage.writeLines(repository, todoUri, lines.first as List<String>)
                FolderStorage.writeLines(repository, doneUri, lines.second as List<String>)
            }
            else -> throw IllegalArgumentException("Unknown variant $variant")
        }
    }

    /** Variant 2: sends Unit on the producer for every change under either uri, until the producer closes. */
    private suspend fun observe(producer: ProducerScope<Unit>): Result<Unit> {
        val storage = this.repository
        val contentResolver: ContentResolver = storage.context.contentResolver
        val observerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val jobRef = ObjectRef<Job>()
        // The job launched here is cancelled at once. jobRef then holds a Job from the
        // start, so the observer and cleanup always have something to cancel.
        val job = observerScope.launch { }
        jobRef.element = job
        job.cancel(null)
        val urisRef = ObjectRef<List<Pair<Uri, Boolean>>>()
        urisRef.element = emptyList()
        val observerRef = ObjectRef<ContentObserver>()
        val handler = Handler(Looper.getMainLooper())
        val currentDoneUri = this.doneUri
        val currentTodoUri = this.todoUri
        observerRef.element = TodoContentObserver(
            producer, currentTodoUri, currentDoneUri, jobRef, observerScope,
            urisRef, storage, contentResolver, observerRef, handler
        )
        // Both files are registered with notifyForDescendants true, so changes below
        // either uri are reported.
        val uris = listOf(Pair(currentTodoUri, true), Pair(doneUri, true))
        urisRef.element = uris
        val registration = runCatching {
            for (pair in uris) {
                val uri = pair.first
                val notifyForDescendants = pair.second
                contentResolver.registerContentObserver(
                    uri, notifyForDescendants, observerRef.element
                )
            }
        }
        // If any registration throws, the producer is closed with that error and no
        // restart job is started.
        val error = registration.exceptionOrNull()
        if (error != null) {
            producer.close(error)
        } else {
            jobRef.element.cancel(null)
            // The first job is cancelled before the restart block replaces it, so only
            // one job stays live in jobRef.
            jobRef.element = observerScope.launch(
                block = ObserverRestartBlock(
                    urisRef, storage, currentTodoUri, this.doneUri,
                    contentResolver, observerRef, producer, null
                )
            )
            val cleanup = ObserverCleanup(jobRef, observerScope, producer, contentResolver, observerRef)
            // This suspends until the producer closes. Cleanup then unregisters the
            // observer and cancels the job and scope.
            producer.awaitClose(cleanup)
        }
        return Result.success(Unit)
    }

    companion object {
        // Both given uris plus every matching child of the first, as (uri, notifyForDescendants) pairs
        @JvmStatic
        fun observedUris(repository: FolderStorage, todoUri: Uri, doneUri: Uri): ArrayList<Pair<Uri, Boolean>> {
            // If the tree has no children, the result holds only the two given uris.
            val files = DocumentFile.fromTreeUri(repository.context, todoUri)!!.listFiles()
            val childUris = files.asSequence()
                .filter { it.isFile }
                .filter { it.name?.endsWith(".md", ignoreCase = true) == true }
                .map { it.uri }
                .toList()
            val list = ArrayList<Pair<Uri, Boolean>>()
            list.add(Pair(todoUri, true))
            list.add(Pair(doneUri, true))
            for (uri in childUris) {
                // Child uris are registered without descendants, unlike the two roots.
                list.add(Pair(uri, false))
            }
            return list
        }
    }
}

/** The watch's observer: each change is sent on, then the notes' registrations are made again. */
class TodoContentObserver(
    private val producer: ProducerScope<Unit>,
    private val todoUri: Uri,
    private val doneUri: Uri,
    private val jobRef: ObjectRef<Job>,
    private val observerScope: CoroutineScope,
    private val urisRef: ObjectRef<List<Pair<Uri, Boolean>>>,
    private val storage: FolderStorage,
    private val contentResolver: ContentResolver,
    private val observerRef: ObjectRef<ContentObserver>,
    handler: Handler,
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        producer.trySend(Unit)
        // A note may have come or gone: a newer restart replaces one still running.
        jobRef.element.cancel(null)
        jobRef.element = observerScope.launch(
            block = ObserverRestartBlock(urisRef, storage, todoUri, doneUri, contentResolver, observerRef, producer, null)
        )
    }
}

/**
 * Registers the observer on the two uris and on each note now in the folder (observedUris): new
 * ones are added; when one has gone, all are registered again. A failure closes the producer.
 */
class ObserverRestartBlock(
    private val urisRef: ObjectRef<List<Pair<Uri, Boolean>>>,
    private val storage: FolderStorage,
    private val todoUri: Uri,
    private val doneUri: Uri,
    private val contentResolver: ContentResolver,
    private val observerRef: ObjectRef<ContentObserver>,
    private val producer: ProducerScope<Unit>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val uris = ObserveTodoUrisCoroutine.observedUris(storage, todoUri, doneUri)
            // Under the observer's lock, so a cleanup that has run (the job cancelled) is not undone.
            synchronized(observerRef) {
                if (!scope.isActive) return
                val registered = urisRef.element
                val observer = observerRef.element
                val added = if (uris.containsAll(registered)) {
                    uris.filter { it !in registered }
                } else {
                    contentResolver.unregisterContentObserver(observer)
                    uris
                }
                for ((uri, notifyForDescendants) in added) {
                    contentResolver.registerContentObserver(uri, notifyForDescendants, observer)
                }
                urisRef.element = uris
            }
        } catch (e: Throwable) {
            producer.close(e)
        }
    }
}

/** Runs when the watch's flow closes: stops the restart job and the scope, unregisters the observer. */
class ObserverCleanup(
    private val jobRef: ObjectRef<Job>,
    private val observerScope: CoroutineScope,
    producer: ProducerScope<Unit>,
    private val contentResolver: ContentResolver,
    private val observerRef: ObjectRef<ContentObserver>,
) : () -> Unit {
    override fun invoke() {
        jobRef.element.cancel(null)
        observerScope.cancel(null)
        synchronized(observerRef) {
            contentResolver.unregisterContentObserver(observerRef.element)
        }
    }
}
