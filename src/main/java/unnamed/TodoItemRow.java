/*
 * Draws one task as a clickable horizontal row. The row holds a checkbox bound to the task's
 * completed flag, an optional menu, and a weighted column with the title line, optional detail
 * chips and body text. Optional delete and add-subtask buttons follow the column. The constructor sets
 * every field once, and invoke reads them on each call and emits nodes into the composer it is given.
 * Callback wrappers are cached by the composer and rebuilt only when the wrapped callback changes,
 * while menuState is shared by the long-click handler, the menu's open flag and the menu
 * content.
 */
package unnamed;

import com.valnonex.todosian.R;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * Presents a single task in the tasks category.
 */
public final class TodoItemRow implements Function3<Object, Object, Object, Object> {
    /**
     * Chooses the tighter layout: 8 instead of 12 for row spacing and one padding value, 2 instead
     * of 10 for the other, a 4 instead of 6 gap before the chips, a 2 instead of 4 gap before the
     * body, and title style k instead of j.
     */
    public final boolean compact;
    public final a92 shape;
    public final boolean editable;
    public final Function0 onClick;
    /**
     * Boolean state read as the menu's open flag; the long-click handler, the menu's dismiss
     * handler and the menu content are all built around this same instance.
     */
    public final MutableState menuState;
    public final Task todo;
    public final Function0 onToggle;
    public final boolean hasDeleteAction;
    public final Function0 onDeleteClick;
    public final boolean showAddSubtask;
    public final Function0 onAddSubtaskClick;
    /**
     * Passed with onStatusSelect into the menu content only, so both matter just when editable is
     * true.
     */
    public final List statuses;
    public final Function1 onStatusSelect;
    /**
     * When false, no chips are built at all, even if the task has a priority, dates or a
     * recurrence.
     */
    public final boolean expanded;
    /**
     * Selects the short string resources and drops every chip icon; when false, the longer _label
     * resources are used and each chip gets its icon.
     */
    public final boolean shortLabels;
    public final boolean showNotes;
    /**
     * Forwarded to the delete button's content lambda and read nowhere else.
     */
    public final boolean highlighted;

    public TodoItemRow(boolean compact, a92 shape, boolean editable, Function0 onClick, MutableState menuState, Task todo,
            Function0 onToggle, boolean hasDeleteAction, Function0 onDeleteClick, boolean showAddSubtask, Function0 onAddSubtaskClick,
            List statuses, Function1 onStatusSelect, boolean expanded, boolean shortLabels, boolean showNotes,
            boolean highlighted) {
        this.compact = compact;
        this.shape = shape;
        this.editable = editable;
        this.onClick = onClick;
        this.menuState = menuState;
        this.todo = todo;
        this.onToggle = onToggle;
        this.hasDeleteAction = hasDeleteAction;
        this.onDeleteClick = onDeleteClick;
        this.showAddSubtask = showAddSubtask;
        this.onAddSubtaskClick = onAddSubtaskClick;
        this.statuses = statuses;
        this.onStatusSelect = onStatusSelect;
        this.expanded = expanded;
        this.shortLabels = shortLabels;
        this.showNotes = showNotes;
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The bits of changed decide whether the body runs. With changed = 16, changed & 1 is 0
        // and (16 & 0x11) != 16 is false. Whenever N returns false, only composer.Q() is called.
        if (composer.N(changed & 1, (changed & 0x11) != 16)) {
            kk verticalAlignment = jd0.p;
            boolean compact = this.compact;
            float spacing = compact ? 8.0F : 12.0F;
            AlignmentLambda rowAlignment = new AlignmentLambda((byte) 1);
            dh rowArrangement = new dh(spacing, rowAlignment);
            ai0 fillWidth = ol2.a;
            long surfaceColor = vp.x(composer).F;
            a92 shape = this.shape;
            // The background starts from the fill-width modifier, the theme colour F from vp.x and
            // shape, and shape is then applied once more around that result.
            ni1 background = yo.j(xd3.A(fillWidth, surfaceColor, shape), shape);
            boolean editable = this.editable;
            MutableState menuState = this.menuState;
            ko empty = pz.a;
            Function0 onLongClick;
            // A long-click handler exists only for editable rows. It is remembered without a
            // changed-check, so the lambda built first, capturing menuState, is reused on later
            // calls.
            if (editable) {
                composer.X(-509288301);
                Object remembered = composer.K();
                if (remembered == empty) {
                    remembered = new StateLambda(menuState, (byte) 18);
                    composer.i0(remembered);
                }
                onLongClick = (Function0) remembered;
                composer.p(false);
            } else {
                composer.X(-509202648);
                composer.p(false);
                onLongClick = null;
            }
            Function0 onClick = this.onClick;
            // The click modifier wraps the background first. hg1.L then gets 8 and 2 when compact,
            // or 12 and 10 otherwise.
            ni1 rowModifier = hg1.L(background.d(new ax(onClick, onLongClick, null, null, null, true, true)),
                    compact ? 8.0F : 12.0F, compact ? 2.0F : 10.0F);
            l92 rowPolicy = k92.a(rowArrangement, verticalAlignment, composer, 48);
            // The key hash and locals are captured before b0 starts the node and are written into
            // it by the setters below; the same sequence repeats for the column, the title row and
            // the chip row.
            int rowKeyHash = Long.hashCode(composer.T);
            fx1 rowLocals = composer.l();
            ni1 rowMaterialized = rr.J(composer, rowModifier);
            composer.b0();
            e31 nodeFactory = l31.T;
            // When the composer reports S, a fresh node is created from nodeFactory; otherwise l0
            // moves onto the node already there, and the setters below update it.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            qy setMeasurePolicy = jd0.B;
            pi1.L(setMeasurePolicy, composer, rowPolicy);
            qy setLocals = jd0.A;
            pi1.L(setLocals, composer, rowLocals);
            qy setKeyHash = jd0.C;
            pi1.L(setKeyHash, composer, rowKeyHash);
            pi1.G(composer);
            qy setModifier = jd0.z;
            pi1.L(setModifier, composer, rowMaterialized);
            Task todo = this.todo;
            boolean done = todo.done;
            Priority priority = todo.priority;
            List bodyLines = todo.notes;
            char status = todo.status;
            Function0 onToggle = this.onToggle;
            // onCheckedChange wraps onToggle and is rebuilt only when f reports that onToggle
            // changed or the slot is still empty, so an unchanged callback keeps the same wrapper
            // across calls.
            boolean toggleChanged = composer.f(onToggle);
            Object onCheckedChange = composer.K();
            if (toggleChanged || onCheckedChange == empty) {
                onCheckedChange = new CallbackLambda(onToggle, (byte) 10);
                composer.i0(onCheckedChange);
            }
            rr.a(done, (Function1) onCheckedChange, null, false, null, composer, 0);
            if (editable) {
                composer.X(-1666069516);
                // The open flag is read straight from menuState on every call, so whatever
                // writes that state decides when the menu shows.
                boolean menuOpen = (Boolean) menuState.getValue();
                Object rememberedDismiss = composer.K();
                if (rememberedDismiss == empty) {
                    rememberedDismiss = new StateLambda(menuState, (byte) 19);
                    composer.i0(rememberedDismiss);
                }
                // The menu content lambda captures statuses, onStatusSelect and menuState. The
                // dismiss lambda, like the long-click one, is remembered once with no
                // changed-check.
                l53.h(menuOpen, (Function0) rememberedDismiss, null, 0L, null, null, null, 0L, 0.0F,
                        xp.N(1422803298, new ComposeBodyLambda(this.statuses, this.onStatusSelect, menuState), composer),
                        composer, 48);
                composer.p(false);
            } else {
                composer.X(-1665442944);
                composer.p(false);
            }
            // g51(1.0F, true) is the column's only modifier; the column sits between the checkbox
            // and the trailing buttons.
            g51 weight = new g51(1.0F, true);
            tw columnPolicy = rw.a(hg1.c, jd0.r, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            fx1 columnLocals = composer.l();
            ni1 columnMaterialized = rr.J(composer, weight);
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            pi1.L(setMeasurePolicy, composer, columnPolicy);
            pi1.L(setLocals, composer, columnLocals);
            ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer);
            pi1.L(setModifier, composer, columnMaterialized);
            long textColor;
            if (done) {
                composer.X(2063910320);
                textColor = vp.x(composer).s;
                composer.p(false);
            } else {
                composer.X(2064005335);
                textColor = vp.x(composer).q;
                composer.p(false);
            }
            wp2 animatedColor = kl2.a(textColor, hg1.a0(300, 6, null), "todo-text-color", composer, 432, 8);
            // Looked up here for the title marker; the priority chip below asks
            // TaskStyles.priorityColor again for its own colour.
            cw priorityColor = TaskStyles.priorityColor(priority, composer);
            AlignmentLambda titleAlignment = new AlignmentLambda((byte) 1);
            l92 titlePolicy = k92.a(new dh(8.0F, titleAlignment), verticalAlignment, composer, 54);
            int titleKeyHash = Long.hashCode(composer.T);
            fx1 titleLocals = composer.l();
            ki1 modifierBase = ki1.a;
            ni1 titleMaterialized = rr.J(composer, modifierBase);
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            pi1.L(setMeasurePolicy, composer, titlePolicy);
            pi1.L(setLocals, composer, titleLocals);
            ComposeOutlines.updateCompositeKeyHash(titleKeyHash, composer, setKeyHash, composer);
            pi1.L(setModifier, composer, titleMaterialized);
            // A null priorityColor leaves the marker out; otherwise a shape sized 8 is filled with
            // its value a, using c92.a.
            if (priorityColor != null) {
                composer.X(-1350017877);
                zl.a(xd3.A(ol2.j(modifierBase, 8.0F), priorityColor.a, c92.a), composer, 0);
                composer.p(false);
            } else {
                composer.X(-1349745914);
                composer.p(false);
            }
            // The status character gets a badge unless it is in TaskStyles.hiddenStatuses. The
            // badge shows the character itself, and the cd_todo_status string formatted with it is
            // attached through wf2.a. That semantics lambda is cached until the formatted string
            // changes.
            if (!TaskStyles.hiddenStatuses.contains(status)) {
                composer.X(-1349654991);
                String statusDescription = rh1.V(R.string.cd_todo_status, new Object[]{String.valueOf(status)},
                        composer);
                String statusText = String.valueOf(status);
                gy2 statusStyle = vp.C(composer).n;
                long statusColor = vp.x(composer).i;
                ni1 badge = hg1.L(xd3.A(modifierBase, vp.x(composer).h, ((eg1) composer.j(gg1.a)).c.b), 6.0F,
                        1.0F);
                boolean descriptionChanged = composer.f(statusDescription);
                Object semantics = composer.K();
                if (descriptionChanged || semantics == empty) {
                    semantics = new TextLambda(statusDescription, (byte) 17);
                    composer.i0(semantics);
                }
                lx2.b(statusText, wf2.a(badge, false, (Function1) semantics), statusColor, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, statusStyle, composer, 0, 0, 131064);
                composer.p(false);
            } else {
                composer.X(-1348773754);
                composer.p(false);
            }
            String title = todo.text;
            gy2 titleStyle;
            // compact picks title style k, otherwise j. On the line after, done picks decoration
            // iv2.d, otherwise iv2.b.
            if (compact) {
                composer.X(-1348645693);
                titleStyle = vp.C(composer).k;
                composer.p(false);
            } else {
                composer.X(-1348541564);
                titleStyle = vp.C(composer).j;
                composer.p(false);
            }
            iv2 decoration = done ? iv2.d : iv2.b;
            lx2.b(title, null, ((cw) animatedColor.getValue()).a, 0L, null, 0L, decoration, null, 0L, 0, false, 0, 0,
                    titleStyle, composer, 0, 0, 130554);
            // p(true) ends the title row node begun with b0 above.
            composer.p(true);
            // Chips are collected in a fixed order (priority, due, scheduled, start, created, done
            // date, recurrence), each only when its source value is present, and then filtered
            // before drawing.
            if (expanded) {
                composer.X(2066557100);
                String recurrence = todo.recurrence;
                ArrayList chips = new ArrayList<>(8);
                boolean shortLabels = this.shortLabels;
                // Null gives no chip (Priority has no NONE). Otherwise the ordinal picks the
                // resource: 0 lowest, 1 low, 3 medium, 4 high and 5 highest, each in a short or a
                // _label form chosen by shortLabels. Ordinal 2 takes the empty label "". Any other
                // ordinal calls AlignmentLambda.unreachable(), which throws.
                if (priority != null) {
                    composer.X(721638273);
                    // The ordinals as read below: HIGHEST 5, HIGH 4, MEDIUM 3, LOW 1, LOWEST 0.
                    int ordinal = new int[]{5, 4, 3, 1, 0}[priority.ordinal()];
                    String label;
                    int groupKey;
                    int resId;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                label = "";
                            } else if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal != 5) {
                                        AlignmentLambda.unreachable();
                                        return null;
                                    }
                                    int highestKey;
                                    int highestRes;
                                    if (shortLabels) {
                                        highestKey = -946528558;
                                        highestRes = R.string.category_tasks_priority_highest;
                                    } else {
                                        highestKey = -946526568;
                                        highestRes = R.string.category_tasks_priority_highest_label;
                                    }
                                    label = ComposeOutlines.groupedString(composer, highestKey, highestRes, composer,
                                            false);
                                } else {
                                    if (shortLabels) {
                                        groupKey = -946534161;
                                        resId = R.string.category_tasks_priority_high;
                                    } else {
                                        groupKey = -946532267;
                                        resId = R.string.category_tasks_priority_high_label;
                                    }
                                    label = ComposeOutlines.groupedString(composer, groupKey, resId, composer, false);
                                }
                            } else {
                                if (shortLabels) {
                                    groupKey = -946539791;
                                    resId = R.string.category_tasks_priority_medium;
                                } else {
                                    groupKey = -946537833;
                                    resId = R.string.category_tasks_priority_medium_label;
                                }
                                label = ComposeOutlines.groupedString(composer, groupKey, resId, composer, false);
                            }
                        } else {
                            if (shortLabels) {
                                groupKey = -946545298;
                                resId = R.string.category_tasks_priority_low;
                            } else {
                                groupKey = -946543436;
                                resId = R.string.category_tasks_priority_low_label;
                            }
                            label = ComposeOutlines.groupedString(composer, groupKey, resId, composer, false);
                        }
                    } else {
                        if (shortLabels) {
                            groupKey = -946550895;
                            resId = R.string.category_tasks_priority_lowest;
                        } else {
                            groupKey = -946548937;
                            resId = R.string.category_tasks_priority_lowest_label;
                        }
                        label = ComposeOutlines.groupedString(composer, groupKey, resId, composer, false);
                    }
                    // The priority chip carries a colour, unlike the date chips, which pass null
                    // and so get the theme defaults below.
                    qv0 icon = shortLabels ? null : sg1.F();
                    cw chipColor = TaskStyles.priorityColor(priority, composer);
                    chips.add(new TaskChip(label, icon, chipColor));
                    composer.p(false);
                } else {
                    composer.X(722782824);
                    composer.p(false);
                }
                // Each date chip formats the raw string into a resource: with shortLabels, due
                // uses category_tasks_chip_due, otherwise category_tasks_chip_due_label, and only
                // the long form gets an icon. scheduled, start, created and doneDate follow the
                // same pattern, and a null value adds no chip.
                String due = todo.due;
                if (due == null) {
                    composer.X(722813141);
                    composer.p(false);
                } else {
                    composer.X(722813142);
                    String label;
                    if (shortLabels) {
                        composer.X(1937152737);
                        label = rh1.V(R.string.category_tasks_chip_due, new Object[]{due}, composer);
                        composer.p(false);
                    } else {
                        composer.X(1937237243);
                        label = rh1.V(R.string.category_tasks_chip_due_label, new Object[]{due}, composer);
                        composer.p(false);
                    }
                    qv0 icon = shortLabels ? null : zr.B();
                    chips.add(new TaskChip(label, icon, null));
                    composer.p(false);
                }
                String scheduled = todo.scheduled;
                if (scheduled == null) {
                    composer.X(723173702);
                    composer.p(false);
                } else {
                    composer.X(723173703);
                    String label;
                    if (shortLabels) {
                        composer.X(-96930108);
                        label = rh1.V(R.string.category_tasks_chip_scheduled, new Object[]{scheduled}, composer);
                        composer.p(false);
                    } else {
                        composer.X(-96839650);
                        label = rh1.V(R.string.category_tasks_chip_scheduled_label, new Object[]{scheduled},
                                composer);
                        composer.p(false);
                    }
                    qv0 icon = shortLabels ? null : ji1.r();
                    chips.add(new TaskChip(label, icon, null));
                    composer.p(false);
                }
                String start = todo.start;
                if (start == null) {
                    composer.X(723544617);
                    composer.p(false);
                } else {
                    composer.X(723544618);
                    String label;
                    if (shortLabels) {
                        composer.X(-1295665497);
                        label = rh1.V(R.string.category_tasks_chip_start, new Object[]{start}, composer);
                        composer.p(false);
                    } else {
                        composer.X(-1295579007);
                        label = rh1.V(R.string.category_tasks_chip_start_label, new Object[]{start}, composer);
                        composer.p(false);
                    }
                    qv0 icon = shortLabels ? null : yo.y();
                    chips.add(new TaskChip(label, icon, null));
                    composer.p(false);
                }
                String created = todo.created;
                if (created == null) {
                    composer.X(723914633);
                    composer.p(false);
                } else {
                    composer.X(723914634);
                    String label;
                    if (shortLabels) {
                        composer.X(1800566596);
                        label = rh1.V(R.string.category_tasks_chip_created, new Object[]{created}, composer);
                        composer.p(false);
                    } else {
                        composer.X(1800655070);
                        label = rh1.V(R.string.category_tasks_chip_created_label, new Object[]{created}, composer);
                        composer.p(false);
                    }
                    qv0 icon = shortLabels ? null : v7.u();
                    chips.add(new TaskChip(label, icon, null));
                    composer.p(false);
                }
                String doneDate = todo.doneDate;
                if (doneDate == null) {
                    composer.X(724287501);
                    composer.p(false);
                } else {
                    composer.X(724287502);
                    String label;
                    if (shortLabels) {
                        composer.X(601831238);
                        label = rh1.V(R.string.category_tasks_chip_done, new Object[]{doneDate}, composer);
                        composer.p(false);
                    } else {
                        composer.X(601916736);
                        label = rh1.V(R.string.category_tasks_chip_done_label, new Object[]{doneDate}, composer);
                        composer.p(false);
                    }
                    qv0 icon = shortLabels ? null : xp.v();
                    chips.add(new TaskChip(label, icon, null));
                    composer.p(false);
                }
                // Recurrence needs a non-null, non-blank value. Its long-form icon
                // is built once and kept in uh1.b, so later rows reuse it.
                if (recurrence != null && !StringsKt.isBlank(recurrence)) {
                    composer.X(724674816);
                    String label;
                    if (shortLabels) {
                        composer.X(724707304);
                        label = rh1.V(R.string.category_tasks_chip_recurrence, new Object[]{recurrence}, composer);
                        composer.p(false);
                    } else {
                        composer.X(724808674);
                        label = rh1.V(R.string.category_tasks_chip_recurrence_label, new Object[]{recurrence},
                                composer);
                        composer.p(false);
                    }
                    qv0 icon;
                    if (shortLabels) {
                        icon = null;
                    } else {
                        icon = uh1.b;
                        if (icon == null) {
                            // Builds and caches the "Outlined.Repeat" vector icon.
                            pv0 builder = new pv0("Outlined.Repeat", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            xo2 fill = new xo2(cw.b);
                            cw1 path = new cw1();
                            path.j(7.0F, 7.0F);
                            path.g(10.0F);
                            path.n(3.0F);
                            path.i(4.0F, -4.0F);
                            path.i(-4.0F, -4.0F);
                            path.n(3.0F);
                            path.h(5.0F, 5.0F);
                            path.n(6.0F);
                            path.g(2.0F);
                            path.h(7.0F, 7.0F);
                            path.c();
                            path.j(17.0F, 17.0F);
                            path.h(7.0F, 17.0F);
                            path.n(-3.0F);
                            path.i(-4.0F, 4.0F);
                            path.i(4.0F, 4.0F);
                            path.n(-3.0F);
                            path.g(12.0F);
                            path.n(-6.0F);
                            path.g(-2.0F);
                            path.n(4.0F);
                            path.c();
                            pv0.a(builder, path.a, 0, fill);
                            icon = builder.b();
                            uh1.b = icon;
                        }
                    }
                    chips.add(new TaskChip(label, icon, null));
                    composer.p(false);
                } else {
                    composer.X(725020776);
                    composer.p(false);
                }
                // Chips with a blank label are dropped here, whatever their source. With no chips
                // left, neither the spacer nor the chip row is emitted.
                ArrayList visibleChips = new ArrayList<>();
                int chipTotal = chips.size();
                int filterIndex = 0;
                while (filterIndex < chipTotal) {
                    Object candidate = chips.get(filterIndex);
                    filterIndex++;
                    if (!StringsKt.isBlank(((TaskChip) candidate).label)) {
                        visibleChips.add(candidate);
                    }
                }
                if (!visibleChips.isEmpty()) {
                    composer.X(2066700568);
                    // A spacer of 4 when compact, or 6 otherwise, separates the title row from the
                    // chips.
                    gi1.h(composer, ol2.d(modifierBase, compact ? 4.0F : 6.0F));
                    AlignmentLambda chipAlignment = new AlignmentLambda((byte) 1);
                    dh chipArrangement = new dh(6.0F, chipAlignment);
                    // The chip row's modifier is built from ol2.a and l53.d0(composer). Chips sit
                    // 6 apart and use alignment jd0.o, not the outer row's jd0.p.
                    ni1 scrollModifier = l53.f0(ol2.a, l53.d0(composer), false);
                    l92 chipRowPolicy = k92.a(chipArrangement, jd0.o, composer, 6);
                    int chipRowKeyHash = Long.hashCode(composer.T);
                    fx1 chipRowLocals = composer.l();
                    ni1 chipRowMaterialized = rr.J(composer, scrollModifier);
                    composer.b0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    pi1.L(setMeasurePolicy, composer, chipRowPolicy);
                    pi1.L(setLocals, composer, chipRowLocals);
                    ComposeOutlines.updateCompositeKeyHash(chipRowKeyHash, composer, setKeyHash, composer);
                    pi1.L(setModifier, composer, chipRowMaterialized);
                    composer.X(-2104122243);
                    int chipCount = visibleChips.size();
                    int chipIndex = 0;
                    while (chipIndex < chipCount) {
                        Object item = visibleChips.get(chipIndex);
                        chipIndex++;
                        TaskChip chip = (TaskChip) item;
                        cw chipColor = chip.color;
                        tt colors;
                        // A chip without a colour gets null here and the theme defaults just
                        // below. A coloured chip gets a tt with its colour as container, the
                        // theme's a.q for label and leading icon, and cw.g for the remaining
                        // slots.
                        if (chipColor == null) {
                            composer.X(309411451);
                            composer.p(false);
                            colors = null;
                        } else {
                            composer.X(309411452);
                            long containerColor = chipColor.a;
                            tc0 themeLocal = gg1.a;
                            long labelColor = ((eg1) composer.j(themeLocal)).a.q;
                            long leadingIconColor = ((eg1) composer.j(themeLocal)).a.q;
                            long unspecified = cw.g;
                            tt defaults = uh.a(((eg1) composer.j(themeLocal)).a);
                            // 16L marks an unspecified color, which falls back to the default chip colors.
                            long resolvedContainer = containerColor != 16L ? containerColor : defaults.a;
                            if (labelColor == 16L) {
                                labelColor = defaults.b;
                            }
                            if (leadingIconColor == 16L) {
                                leadingIconColor = defaults.c;
                            }
                            // The five remaining slots repeat the 16L fallback with cw.g, taking
                            // defaults d through h when it applies.
                            long color4 = unspecified != 16L ? unspecified : defaults.d;
                            long color5 = unspecified != 16L ? unspecified : defaults.e;
                            long color6 = unspecified != 16L ? unspecified : defaults.f;
                            long color7 = unspecified != 16L ? unspecified : defaults.g;
                            long color8 = unspecified != 16L ? unspecified : defaults.h;
                            colors = new tt(resolvedContainer, labelColor, leadingIconColor, color4, color5, color6,
                                    color7, color8);
                            composer.p(false);
                        }
                        // colors is null exactly when chip.color was null, so this is where
                        // uncoloured chips get uh.a of the theme.
                        if (colors == null) {
                            composer.X(-544186048);
                            colors = uh.a(((eg1) composer.j(gg1.a)).a);
                        } else {
                            composer.X(-544187071);
                        }
                        composer.p(false);
                        qv0 chipIcon = chip.icon;
                        hy leadingIcon;
                        // Only chips with an icon get a leading-icon lambda; with shortLabels
                        // every icon is null, so no chip has one.
                        if (chipIcon == null) {
                            composer.X(310200556);
                            composer.p(false);
                            leadingIcon = null;
                        } else {
                            composer.X(310200557);
                            leadingIcon = xp.N(-80977875, new IconLambda(chipIcon, (byte) 2), composer);
                            composer.p(false);
                        }
                        // Each iteration reads its own remembered slot. It is built once with
                        // NoArgLambda, never replaced, and passed as the chip's click handler.
                        Object noOp = composer.K();
                        if (noOp == empty) {
                            noOp = new NoArgLambda((byte) 5);
                            composer.i0(noOp);
                        }
                        iu.b((Function0) noOp, xp.N(-1734617455, new ChipLambda(chip, (byte) 3), composer), null, false,
                                leadingIcon, null, colors, null, null, null, null, composer, 3126);
                    }
                    // The three closing calls end, in order, the per-chip loop group, the chip row
                    // node and the non-empty-chips group; the expanded group ends just after.
                    composer.p(false);
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.X(2069055018);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                composer.X(2069076842);
                composer.p(false);
            }
            // Body text needs both showNotes and at least one body line. The lines are joined by
            // TaskListEditor.joinDedented and drawn after a spacer of 2 (compact) or 4, in theme
            // colour a.s with style b.k.
            if (showNotes && !bodyLines.isEmpty()) {
                composer.X(2069151769);
                gi1.h(composer, ol2.d(modifierBase, compact ? 2.0F : 4.0F));
                String body = TaskListEditor.joinDedented(bodyLines);
                tc0 themeLocal = gg1.a;
                gy2 bodyStyle = ((eg1) composer.j(themeLocal)).b.k;
                lx2.b(body, null, ((eg1) composer.j(themeLocal)).a.s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        bodyStyle, composer, 0, 0, 131066);
                composer.p(false);
            } else {
                composer.X(2069537130);
                composer.p(false);
            }
            // Ends the weighted column; the buttons that follow are its siblings inside the outer
            // row.
            composer.p(true);
            Function0 onDeleteClick;
            // The delete button needs both hasDeleteAction and a non-null onDeleteClick, and the
            // assignment inside the condition runs only when hasDeleteAction is true. The wrapper
            // is rebuilt only when onDeleteClick changes.
            if (this.hasDeleteAction && (onDeleteClick = this.onDeleteClick) != null) {
                composer.X(-1659559082);
                boolean deleteChanged = composer.f(onDeleteClick);
                Object rememberedDelete = composer.K();
                if (deleteChanged || rememberedDelete == empty) {
                    rememberedDelete = new ActionLambda(onDeleteClick, (byte) 8);
                    composer.i0(rememberedDelete);
                }
                v7.h((Function0) rememberedDelete, null, false, null, null, xp.N(-1836747374, new FlagLambda((byte) 2, this.highlighted),
                        composer), composer, 1572864, 62);
                composer.p(false);
            } else {
                composer.X(-1658811424);
                composer.p(false);
            }
            if (this.showAddSubtask && todo.indent < 2) {
                composer.X(-1658735412);
                v7.h(this.onAddSubtaskClick, null, false, null, null, TodoRowSingletons.addSubtaskIcon, composer, 1572864, 62);
                composer.p(false);
            } else {
                composer.X(-1658347168);
                composer.p(false);
            }
            // Ends the outer row begun before the checkbox.
            composer.p(true);
        } else {
            // Skip path: Q() is the only call, so no field is read.
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
