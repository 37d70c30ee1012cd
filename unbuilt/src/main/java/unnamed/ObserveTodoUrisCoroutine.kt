// Kept verbatim. Variants 1 and 2 are in the build, in src/main/java/unnamed/ObserveTodoUrisCoroutine.kt
// (issue 5: moving a task to another note; issue 10: the notes' watch, FolderStorage.observe). Variant 0
// (copy a todo line to the done file, FolderStorage.copyDocument) waits: nothing in the program calls it.
package unnamed

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

class ObserveTodoUrisCoroutine : SuspendLambda, Function2 {
    /**
     * The value create receives: the ProducerScope for variant 2. It is set to null before variant
     * 2 suspends.
     */
    var scope: Any? = null
    val variant: Int
    val repository: FolderStorage
    val todoUri: Uri
    val doneUri: Uri

    // Line index for variants 0 and 1; state label for variant 2
    var index: Int = 0

    constructor(
        repository: FolderStorage,
        todoUri: Uri,
        doneUri: Uri,
        index: Int,
        completion: Continuation?,
        variant: Int
    ) : super(2, completion) {
        this.variant = variant
        this.repository = repository
        this.todoUri = todoUri
        this.doneUri = doneUri
        this.index = index
    }

    /**
     * Always builds variant 2 and leaves index at 0, which is the watch's starting label.
     */
    constructor(
        repository: FolderStorage,
        todoUri: Uri,
        doneUri: Uri,
        completion: Continuation?
    ) : super(2, completion) {
        this.variant = 2
        this.repository = repository
        this.todoUri = todoUri
        this.doneUri = doneUri
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation, value) as ObserveTodoUrisCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    /**
     * Variants 0 and 1 copy index into the new instance. Any other variant goes through the short
     * constructor, so it becomes 2 with index back at 0.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        when (variant) {
            0 -> {
                val coroutine = ObserveTodoUrisCoroutine(repository, todoUri, doneUri, index, completion, 0)
                coroutine.scope = value
                return coroutine
            }
            1 -> {
                val coroutine = ObserveTodoUrisCoroutine(repository, todoUri, doneUri, index, completion, 1)
                coroutine.scope = value
                return coroutine
            }
            else -> {
                val coroutine = ObserveTodoUrisCoroutine(repository, todoUri, doneUri, completion)
                coroutine.scope = value
                return coroutine
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val todoUri = this.todoUri
        val repository = this.repository
        val doneUri = this.doneUri
        val unit: Any = Unit.INSTANCE
        when (variant) {
            0 -> {
                Results.throwOnFailure(o)
                val index = this.index
                var outcome: Any = unit
                try {
                    val todo = FolderStorage.readLines(repository, todoUri)
                    val done = FolderStorage.readLines(repository, doneUri)
                    var lines: Pair? = null
                    if (index >= 0 && index < todo.size) {
                        val line = todo.get(index) as String
                        if (TodoLines.linePattern.matches(line)) {
                            val updatedDone = ArrayList<Any?>(done)
                            updatedDone.add(line)
                            lines = Pair(todo, updatedDone)
                        }
                    }
                    if (lines == null) {
                        throw IllegalStateException("Invalid todo line")
                    }
                    FolderStorage.writeLines(repository, doneUri, lines.second as List<*>)
                } catch (e: Throwable) {
                    // Any read, match or write failure, the IllegalStateException included, is
                    // returned inside the Result instead of being thrown.
                    outcome = ResultFailure(e)
                }
                return Result(outcome)
            }
            1 -> {
                Results.throwOnFailure(o)
                val index = this.index
                var outcome: Any = unit
                try {
                    val todo = FolderStorage.readLines(repository, todoUri)
                    val done = FolderStorage.readLines(repository, doneUri)
                    // A null from moveLine is handled like an out-of-range or unmatched line.
                    val lines = TodoLines.moveLine(todo, index, done)
                    if (lines == null) {
                        throw IllegalStateException("Invalid todo line")
                    }
                    FolderStorage.writeLines(repository, todoUri, lines.first as List<*>)
                    FolderStorage.writeLines(repository, doneUri, lines.second as List<*>)
                } catch (e: Throwable) {
                    outcome = ResultFailure(e)
                }
                return Result(outcome)
            }
            else -> {
                val producer = this.scope as ProducerScope
                val label = this.index
                // In this variant index serves as the label. 0 starts the watch, 1 is the resume
                // after awaitClose, and anything else is an illegal resume.
                if (label != 0) {
                    if (label != 1) {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val storage = this.repository
                    val contentResolver: ContentResolver = storage.context.contentResolver
                    val observerScope = Conversions.coroutineScope(
                        Contexts.plus(Factories.supervisorJob(), IoDispatcher.INSTANCE)
                    )
                    val jobRef = ObjectRef()
                    val job = Builders.launch(observerScope, null, null, SuspendBlock(2, null, 2), 3)
                    jobRef.element = job
                    job.cancel(null)
                    val urisRef = ObjectRef()
                    urisRef.element = EmptyList.INSTANCE
                    val observerRef = ObjectRef()
                    // The observer's onChange calls are delivered on the main looper.
                    val handler = Handler(Looper.getMainLooper())
                    val currentDoneUri = this.doneUri
                    val currentTodoUri = this.todoUri
                    // The observer is built before registration because it takes observerRef
                    // itself, which it needs in order to start restart jobs from onChange.
                    observerRef.element = TodoContentObserver(
                        producer, currentTodoUri, currentDoneUri, jobRef, observerScope,
                        urisRef, storage, contentResolver, observerRef, handler
                    )
                    val uris: Iterable<*> = CoreUtils.listOf(
                        arrayOf(Pair(currentTodoUri, true), Pair(doneUri, true))
                    )
                    // urisRef records what is registered; ObserverRestartBlock compares the
                    // folder's current list against it.
                    urisRef.element = uris
                    var registration: Any?
                    try {
                        // Only the two note uris are registered here, both with
                        // notifyForDescendants true. The folder's child files are added later by
                        // the restart job.
                        for (entry in uris) {
                            val pair = entry as Pair
                            val uri = pair.first as Uri
                            val notifyForDescendants = pair.second as Boolean
                            contentResolver.registerContentObserver(
                                uri, notifyForDescendants, observerRef.element as ContentObserver
                            )
                        }
                        registration = unit
                    } catch (e: Throwable) {
                        registration = ResultFailure(e)
                    }
                    val error = Result.exceptionOrNull(registration)
                    // A registration failure closes the producer with that error, and the call
                    // returns Unit without suspending.
                    if (error != null) {
                        producer.close(error)
                    } else {
                        (jobRef.element as Job).cancel(null)
                        // The first restart job adds the folder's current child notes. Each
                        // onChange then cancels it and launches a fresh one.
                        jobRef.element = Builders.launch(
                            observerScope, null, null,
                            ObserverRestartBlock(
                                urisRef, storage, currentTodoUri, this.doneUri,
                                contentResolver, observerRef, producer, null
                            ),
                            3
                        )
                        // cleanup runs when the producer closes. It cancels the restart job and
                        // the scope, then unregisters the observer under observerRef's lock.
                        val cleanup = ObserverCleanup(jobRef, observerScope, producer, contentResolver, observerRef)
                        this.scope = null
                        // index 1 marks the resume point after awaitClose. scope was cleared
                        // because nothing after the resume uses the producer.
                        this.index = 1
                        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                        if (CoreUtils.awaitClose(producer, cleanup, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
        }
    }

    companion object {
        // Both given uris plus every matching child of the first, as (uri, notifyForDescendants) pairs
        @JvmStatic
        fun observedUris(repository: FolderStorage, todoUri: Uri, doneUri: Uri): ArrayList<Any?> {
            val files = DocumentFile.fromTreeUri(repository.context, todoUri).listFiles()
            val entries: Sequence = if (files.size == 0) EmptySequence.INSTANCE else ArraySequence(0, files)
            // The folder's entries go through two filters and then a map, each step given by a
            // SequenceStep, before their uris are collected.
            val firstFilter = FilteringSequence(entries, true, SequenceStep(6))
            val secondFilter = FilteringSequence(firstFilter, true, SequenceStep(7))
            val childUris: Iterable<*> = Sequences.toList(TransformingSequence(secondFilter, SequenceStep(8), 1))
            val list = ArrayList<Any?>()
            list.add(Pair(todoUri, true))
            list.add(Pair(doneUri, true))
            // Child uris follow the two note uris in listFiles order, each with
            // notifyForDescendants false.
            for (uri in childUris) {
                list.add(Pair(uri as Uri, false))
            }
            return list
        }
    }
}
