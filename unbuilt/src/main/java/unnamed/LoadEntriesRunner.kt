package unnamed

import android.net.Uri
import com.valnonex.todosian.R
import java.time.LocalDate

class LoadEntriesRunner : is2, po0 {

    /**
     * ParseSettings from loadSettings, kept here while a later call is suspended and restored when
     * s resumes past the settings load.
     */
    @JvmField
    var settings: ParseSettings? = null

    /**
     * Case 0: the lines before the edit, used to roll back after a failed write. Case 1: the
     * DueItem list being built.
     */
    @JvmField
    var entries: List<*>? = null

    /**
     * Resume point for s: case 0 uses 0 to 4 and case 1 uses 0 to 3; any other value returns null
     * through the 'resume before invoke' path.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Case 0: the edited lines, compared with the current state before a rollback. Case 1: the map
     * from file uri string to its lines.
     */
    @JvmField
    var pending: Any? = null

    /**
     * 0 for an item edit and 1 for the dashboard load; fixed by which constructor runs, and read
     * by g, p and s to pick a branch.
     */
    @JvmField
    val caseId: Byte

    @JvmField
    val target: Any?

    @JvmField
    val enabled: Boolean

    /**
     * FileViewModel in case 0; in case 1 it starts null and later holds the iterator over the
     * listed files.
     */
    @JvmField
    var host: Any? = null

    @JvmField
    var current: Any? = null

    /**
     * The new item text in case 0; in case 1, today's date as LocalDate.toString gives it, passed
     * to xp.isDue.
     */
    @JvmField
    var text: String? = null

    /**
     * The sub-item list in case 0; the map from uri string to file name in case 1.
     */
    @JvmField
    var extras: Any? = null

    constructor(
        viewModel: FileViewModel?,
        enabled: Boolean,
        item: TodoItem?,
        text: String?,
        details: ItemDetails?,
        subItems: List<*>?,
        completion: i20?
    ) : super(2, completion) {
        caseId = 0
        host = viewModel
        this.enabled = enabled
        current = item
        this.text = text
        target = details
        extras = subItems
    }

    constructor(viewModel: DashboardViewModel?, enabled: Boolean, completion: i20?) : super(2, completion) {
        caseId = 1
        target = viewModel
        this.enabled = enabled
    }

    override fun g(o: Any?, o1: Any?): Any? {
        val caseId = this.caseId
        val unit = h63.a
        val scope = o as r30?
        val completion = o1 as i20?
        when (caseId.toInt()) {
            0 -> return (p(completion, scope) as LoadEntriesRunner).s(unit)
            else -> return (p(completion, scope) as LoadEntriesRunner).s(unit)
        }
    }

    /**
     * Copies only constructor values, so label and the parked locals start empty and the copy runs
     * from label 0.
     */
    override fun p(i: i20?, o: Any?): i20 {
        val target = this.target
        when (caseId.toInt()) {
            0 -> {
                val viewModel = this.host as FileViewModel?
                val item = this.current as TodoItem?
                val text = this.text
                val details = target as ItemDetails?
                val subItems = this.extras as List<*>?
                return LoadEntriesRunner(viewModel, enabled, item, text, details, subItems, i)
            }
            else -> return LoadEntriesRunner(target as DashboardViewModel?, enabled, i)
        }
    }

    override fun s(o: Any?): Any? {
        val caseId = this.caseId
        val enabled = this.enabled
        val suspended = s30.COROUTINE_SUSPENDED
        val target = this.target
        val unit = h63.a
        when (caseId.toInt()) {
            0 -> {
                // Edits one item, then writes the file and reports failures
                val text = this.text
                val item = this.current as TodoItem?
                val owner = this.host as FileViewModel
                val events = owner.events
                val state = owner.state
                val label = this.label.toInt()
                val outcome: Any?
                val edited: List<*>?
                val previous: List<*>?
                val settings: ParseSettings?
                if (label == 4) {
                    try {
                        ji1.Q(o)
                    } catch (e3: Throwable) {
                        owner.finishWrite()
                        throw e3
                    }
                    owner.finishWrite()
                    return unit
                }
                // Resumed after writeLines: edited, previous and settings come back from the
                // fields saved before the call, and the result is read as the e of o taken as an
                // e72.
                if (label == 3) {
                    edited = this.pending as List<*>?
                    previous = this.entries
                    settings = this.settings
                    outcome = try {
                        ji1.Q(o)
                        (o as e72).e
                    } catch (e3: Throwable) {
                        owner.finishWrite()
                        throw e3
                    }
                } else if (label == 2) {
                    ji1.Q(o)
                    FileViewModel.updateLoading(owner, false, 2)
                    return unit
                } else {
                    val loaded: Any?
                    if (label == 1) {
                        ji1.Q(o)
                        loaded = o
                    } else if (label == 0) {
                        // First run: label is set to 1 before loadSettings so that, if it
                        // suspends, the settings arrive as o in the label 1 branch.
                        ji1.Q(o)
                        this.label = 1
                        loaded = owner.loadSettings(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } else {
                        sg.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    settings = loaded as ParseSettings?
                    previous = (state.getValue() as FileState).lines
                    var updated: List<*>?
                    if (enabled) {
                        updated = TodoParser.updateItemWithDetails(previous, item!!.lineIndex, text, target as ItemDetails?, settings)
                    } else {
                        updated = TodoParser.updateItemText(previous, item!!.lineIndex, text, settings)
                        if (updated == null) {
                            val error = ErrorEvent(R.string.error_read_failed)
                            // Fields are cleared and label set to 2 before sending, so a suspended
                            // send resumes into the updateLoading branch; an unsuspended send
                            // falls through to the same call.
                            this.settings = null
                            this.entries = null
                            this.label = 2
                            if (events.m(error, this) === suspended) {
                                return suspended
                            }
                            FileViewModel.updateLoading(owner, false, 2)
                            return unit
                        }
                    }
                    val arranged = TodoParser.applySubItems(updated, item.lineIndex, this.extras as List<*>?)
                    if (arranged != null) {
                        updated = arranged
                    }
                    // The new lines are applied before writing so the state shows them at once;
                    // from the increment on, each path through s calls finishWrite, directly or
                    // after resuming at label 4.
                    owner.applyLines(updated, settings)
                    owner.pendingWrites.incrementAndGet()
                    outcome = try {
                        val repository = owner.repository
                        val fileUri: Uri = owner.fileUri
                        this.settings = settings
                        this.entries = previous
                        this.pending = updated
                        this.label = 3
                        repository.writeLines(fileUri, updated, this)
                    } catch (e3: Throwable) {
                        owner.finishWrite()
                        throw e3
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                    edited = updated
                }
                try {
                    // A d72 outcome counts as a failed write: the error is sent after the rollback
                    // check, with label 4 so that resumption still calls finishWrite.
                    if (outcome is d72) {
                        // Puts the previous lines back unless the state changed meanwhile
                        if (zz0.p((state.getValue() as FileState).lines, edited)) {
                            owner.applyLines(previous, settings)
                        }
                        val error = ErrorEvent(R.string.error_write_failed)
                        this.settings = null
                        this.entries = null
                        this.pending = null
                        this.label = 4
                        if (events.m(error, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e3: Throwable) {
                    owner.finishWrite()
                    throw e3
                }
                owner.finishWrite()
                return unit
            }
            else -> {
                // Reads every file and collects the open items that are due
                val viewModel = target as DashboardViewModel
                val repository = viewModel.repository
                val state = viewModel.state
                val label = this.label.toInt()
                val results: MutableList<Any?>
                val contents: MutableMap<Any?, Any?>
                val names: MutableMap<Any?, Any?>
                val files: Iterator<*>
                val settings: ParseSettings?
                val date: String?
                var entry: FileEntry? = null
                var read: Any? = null
                var resumed = false
                // Resumed after readLines: every loop local comes back from the fields, and
                // resumed makes the loop handle this read before taking the next file.
                if (label == 3) {
                    entry = this.current as FileEntry?
                    files = this.host as Iterator<*>
                    @Suppress("UNCHECKED_CAST")
                    names = this.extras as MutableMap<Any?, Any?>
                    @Suppress("UNCHECKED_CAST")
                    contents = this.pending as MutableMap<Any?, Any?>
                    @Suppress("UNCHECKED_CAST")
                    results = this.entries as MutableList<Any?>
                    date = this.text
                    settings = this.settings
                    ji1.Q(o)
                    read = (o as e72).e
                    resumed = true
                } else {
                    val listed: Any?
                    if (label == 2) {
                        date = this.text
                        settings = this.settings
                        ji1.Q(o)
                        listed = (o as e72).e
                    } else {
                        val loaded: Any?
                        if (label == 1) {
                            ji1.Q(o)
                            loaded = o
                        } else if (label == 0) {
                            ji1.Q(o)
                            this.label = 1
                            loaded = viewModel.loadSettings(this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        } else {
                            sg.h("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        settings = loaded as ParseSettings?
                        if (enabled) {
                            state.i(null, DashboardState.copyOf(state.getValue() as DashboardState, null, null, 14))
                        }
                        // Computed once, so every file is checked against the same day even if
                        // reading spans midnight.
                        date = LocalDate.now().toString()
                        this.settings = settings
                        this.text = date
                        this.label = 2
                        listed = repository.listFiles(settings, this)
                        if (listed === suspended) {
                            return suspended
                        }
                    }
                    // A d72 from listFiles publishes DashboardState(false) with nothing else and
                    // ends the job.
                    if (listed is d72) {
                        state.i(null, DashboardState(false))
                        return unit
                    }
                    ji1.Q(listed)
                    val list = listed as List<*>
                    results = ArrayList()
                    contents = LinkedHashMap()
                    names = LinkedHashMap()
                    files = list.iterator()
                }
                while (true) {
                    if (!resumed) {
                        if (!files.hasNext()) {
                            break
                        }
                        // All loop locals are parked and label set to 3 before readLines; with
                        // three files, a suspension on the second read resumes with the iterator
                        // already past it, so the loop goes on to the third.
                        entry = files.next() as FileEntry
                        this.settings = settings
                        this.text = date
                        this.entries = results
                        this.pending = contents
                        this.extras = names
                        this.host = files
                        this.current = entry
                        this.label = 3
                        read = repository.readLines(entry.uri, this)
                        if (read === suspended) {
                            return suspended
                        }
                    }
                    resumed = false
                    // A d72 read skips this file: nothing is added to contents, names or results,
                    // and the loop moves on.
                    if (read !is d72) {
                        ji1.Q(read)
                        val lines = read as List<*>
                        val fileUri: Uri = entry!!.uri
                        val name = entry.name
                        // Files are keyed by uri string, so a uri listed twice keeps only its last
                        // lines and name in the maps, while results gain items from both reads.
                        val key = fileUri.toString()
                        contents.put(key, lines)
                        names.put(key, name)
                        val parsed = TodoParser.parseItems(lines, settings)
                        val open = ArrayList<Any?>()
                        // Two filters run in turn: items not done, then those xp.isDue accepts for
                        // viewModel.filter and date; for example, 5 parsed items with 2 done and 1
                        // of the 3 open ones due add one DueItem.
                        for (index in 0 until parsed.size) {
                            val element = parsed.get(index)
                            if (!(element as TodoItem).done) {
                                open.add(element)
                            }
                        }
                        val due = ArrayList<Any?>()
                        for (index in 0 until open.size) {
                            val element = open[index]
                            if (xp.isDue(element as TodoItem, viewModel.filter, date)) {
                                due.add(element)
                            }
                        }
                        for (index in 0 until due.size) {
                            val dueItem = due[index] as TodoItem
                            results.add(DueItem(dueItem, entry.uri, name))
                        }
                    }
                }
                state.i(null, DashboardState(false, xp.P(results), contents, names))
                return unit
            }
        }
    }
}
