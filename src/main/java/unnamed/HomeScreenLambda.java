package unnamed;

import com.valnonex.todosian.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs one of four content bodies chosen by variant, taking (receiver, composer, changed) and
 * returning Unit.INSTANCE. The constructor used sets
 * both variant and how the eight fields are read, so a field holds different things in different
 * variants.
 */
public final class HomeScreenLambda implements Function3<Object, Object, Object, Object> {
    // Selects which of the composable content lambdas this instance runs.
    public final int variant;
    /**
     * Field roles depend on variant. In 0, firstState is the edit target, secondState the text,
     * thirdState the priority and model the settings State. In 1, firstState is the text,
     * secondState the settings, thirdState the target and fourthState the priority. In 2, subject
     * is the GalleryViewModel and model the TaskListUiState State. In 3, model is the daily focus State
     * and subject the settings State.
     */
    public final Object subject;
    /**
     * In variant 2 firstState goes to GroupedListContent, and its composer.f check forces that
     * lambda to be rebuilt. In variant 3 it is only passed on to HomeContentLambda.
     */
    public final MutableState firstState;
    /**
     * In variants 2 and 3, secondState and thirdState are never read here. They are only handed on
     * to GroupedListContent or HomeContentLambda.
     */
    public final MutableState secondState;
    public final MutableState thirdState;
    /**
     * In variant 0, fourthState is the state handed to both button callbacks as taskState. In
     * variant 1 that role moves to extra, because fourthState holds the priority there.
     */
    public final MutableState fourthState;
    /**
     * Holds the ic2 sheet object in variants 0 and 1, a MutableState passed to GroupedListContent
     * in variant 2, and a Function0 passed to HomeContentLambda in variant 3. Each case in invoke
     * casts it to its own type, so the cast must match the constructor that set it.
     */
    public final Object handler;
    /**
     * In variant 1 model holds the GalleryViewModel, which variant 2 keeps in subject instead.
     */
    public final Object model;
    /**
     * Holds the ItemClickHandler in variant 0, the task MutableState in variant 1, a settings
     * MutableState in variant 2, and a Function1 in variant 3.
     */
    public final Object extra;

    /**
     * Builds variant 1. Java picks among the four constructors by parameter types, and this is the
     * only one whose first parameter is a CoroutineScope. Changing parameter types or their order
     * can therefore change which variant a call site gets.
     */
    public HomeScreenLambda(CoroutineScope subject, GalleryViewModel model, MutableState firstState, MutableState secondState,
            MutableState thirdState, MutableState fourthState, MutableState extra, ic2 handler) {
        variant = 1;
        this.subject = subject;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.handler = handler;
        this.model = model;
        this.extra = extra;
    }

    /**
     * Casts each argument to the types its variant expects. A wrong type throws
     * ClassCastException, and a null changedArg throws NullPointerException when it is unboxed to
     * int. Every path returns Unit.INSTANCE, whether it builds content or calls composer.R().
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int variant = this.variant;
        ad1 baseModifier = ad1.a;
        Unit unit = Unit.INSTANCE;
        // empty holds my.a. Each remembered slot below is compared with it by reference. A new
        // object is made and handed to composer.j0 when the slot matches empty or when a change
        // check reports true.
        rn empty = my.a;
        Object extra = this.extra;
        Object handler = this.handler;
        Object subject = this.subject;
        Object model = this.model;
        // The constructors only ever set 0 to 3, so the default case runs only for variant 3.
        switch (variant) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) subject;
                    State settingsState = (State) model;
                    ic2 sheetState = (ic2) handler;
                    ItemClickHandler clickHandler = (ItemClickHandler) extra;
                    dv scopeReceiver = (dv) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The (dv) cast and getClass() throw if the receiver is of another type or
                    // null. The receiver is not used after this.
                    scopeReceiver.getClass();
                    // The gate compares changed & 0x11 with 16. With changed = 16 the result is
                    // 16, so the composer.R() branch runs. With changed = 17 the result is 17, so
                    // the content is built. changed & 1 is passed as the first argument either
                    // way.
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        u52 scrollState = n7.I(composer);
                        // A new wk is made only when composer.L returns empty; otherwise the
                        // stored one is reused. The text field and the priority control each get
                        // their own wk, which is also part of their focus callbacks' change
                        // checks.
                        Object rememberedText = composer.L();
                        if (rememberedText == empty) {
                            rememberedText = new wk();
                            composer.j0(rememberedText);
                        }
                        wk textRequester = (wk) rememberedText;
                        Object rememberedPriority = composer.L();
                        if (rememberedPriority == empty) {
                            rememberedPriority = new wk();
                            composer.j0(rememberedPriority);
                        }
                        wk priorityRequester = (wk) rememberedPriority;
                        MutableState targetState = this.firstState;
                        EditTarget target = (EditTarget) targetState.getValue();
                        EditTargetNone none = EditTargetNone.INSTANCE;
                        // EditTargetNone and null both give the add title, EditTargetTodo gives
                        // the edit title, and EditTargetAddSubtask gives the subtask title. Any
                        // other non-null EditTarget throws NoWhenBranchMatchedException. A null
                        // target fails the areEqual test against none and misses both branches, so
                        // it reaches the target != null check and falls to the add title.
                        boolean isNone = Intrinsics.areEqual(target, none);
                        EditTargetAddSubtask addSubtask = EditTargetAddSubtask.INSTANCE;
                        int titleRes;
                        if (!isNone) {
                            if (target instanceof EditTargetTodo) {
                                titleRes = R.string.category_edit_todo_title;
                            } else if (Intrinsics.areEqual(target, addSubtask)) {
                                titleRes = R.string.category_add_subtask_title;
                            } else {
                                if (target != null) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                titleRes = R.string.category_add_todo_title;
                            }
                        } else {
                            titleRes = R.string.category_add_todo_title;
                        }
                        // The target is read again for the hint. hintRes starts at the add hint,
                        // so EditTargetNone and null both keep it. The remaining cases mirror the
                        // title choice, including the throw for an unknown target.
                        EditTarget hintTarget = (EditTarget) targetState.getValue();
                        boolean hintIsNone = Intrinsics.areEqual(hintTarget, none);
                        int hintRes = R.string.category_add_todo_hint;
                        if (!hintIsNone) {
                            if (hintTarget instanceof EditTargetTodo) {
                                hintRes = R.string.category_edit_todo_hint;
                            } else if (Intrinsics.areEqual(hintTarget, addSubtask)) {
                                hintRes = R.string.category_add_subtask_hint;
                            } else if (hintTarget != null) {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        hg0 fillWidth = nd2.a;
                        dd1 padded = qw0.V(fillWidth, 16.0F, 0.0F, 2);
                        WeakHashMap insetsHolders = t13.w;
                        dd1 columnModifier = n7.J(qw0.W(qw0.f0(padded, ak2.f(composer).c), 0.0F, 0.0F, 0.0F, 16.0F, 7),
                                scrollState, true);
                        bv columnPolicy = zu.a(uv2.g, cc0.q, composer, 0);
                        // Long.hashCode folds the 64-bit composer.T into an int as (int)(v ^ (v
                        // >>> 32)); for v = 1L << 32 this gives 1.
                        int keyHash = Long.hashCode(composer.T);
                        fr1 locals = composer.l();
                        dd1 materialized = zt.W(composer, columnModifier);
                        gy.b.getClass();
                        zy constructor = fy.b;
                        // composer.c0() is followed by composer.k(constructor) when composer.S is
                        // true and by composer.m0() otherwise. Then fy1 applies setPolicy,
                        // setLocals, setKeyHash, setContent and setModifier in that order. The row
                        // further down repeats this sequence with its own policy, locals, key hash
                        // and modifier.
                        composer.c0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.m0();
                        }
                        kc setPolicy = fy.f;
                        fy1.t(setPolicy, composer, columnPolicy);
                        kc setLocals = fy.e;
                        fy1.t(setLocals, composer, locals);
                        kc setKeyHash = fy.g;
                        fy1.t(setKeyHash, composer, keyHash);
                        t6 setContent = fy.h;
                        fy1.q(composer, setContent);
                        kc setModifier = fy.d;
                        fy1.t(setModifier, composer, materialized);
                        String title = gy1.B(titleRes, composer);
                        kp2 titleStyle = ((fw2) composer.j(hw2.a)).g;
                        po2.b(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070);
                        px1.e(composer, nd2.c(baseModifier, 12.0F));
                        MutableState textState = this.secondState;
                        // The field shows the current secondState value on each pass, and
                        // onTextChange is built from the same textState.
                        String text = (String) textState.getValue();
                        dd1 textModifier = n7.t(fillWidth, textRequester);
                        // The focus callback is rebuilt when composer.h reports a change for scope
                        // or textRequester, or when nothing is stored. onTextChange has no change
                        // check, so the StateUpdateLambda from the first pass keeps the textState
                        // it was built with.
                        boolean textChanged = composer.h(scope) | composer.h(textRequester);
                        Object textFocus = composer.L();
                        if (textChanged || textFocus == empty) {
                            textFocus = new FocusEventLambda(scope, textRequester, 0);
                            composer.j0(textFocus);
                        }
                        dd1 textFieldModifier = pw0.v(textModifier, (Function1) textFocus);
                        Object onTextChange = composer.L();
                        if (onTextChange == empty) {
                            onTextChange = new StateUpdateLambda(textState, 4);
                            composer.j0(onTextChange);
                        }
                        wt.d(text, (Function1) onTextChange, textFieldModifier, false, null,
                                n7.G(-685199644, new HintTextLambda(hintRes, 0), composer), false, null,
                                null, null, true, 0, 0, null, null, composer, 1572912, 8257464);
                        // enableTasksPluginSupport is read again on every pass. When it is false,
                        // the 12.0F spacer and the priority control are both skipped, and only the
                        // composer.Y and composer.p pair is emitted.
                        boolean priorityEnabled = ((AppSettings) settingsState.getValue()).enableTasksPluginSupport;
                        MutableState priorityState = this.thirdState;
                        if (priorityEnabled) {
                            // Each branch passes its own constant to composer.Y and ends with
                            // composer.p(false), so both paths make the same calls in the same
                            // order.
                            composer.Y(-1254506267);
                            px1.e(composer, nd2.c(baseModifier, 12.0F));
                            EditTarget currentTarget = (EditTarget) targetState.getValue();
                            Priority priority = (Priority) priorityState.getValue();
                            Object onPriorityChange = composer.L();
                            if (onPriorityChange == empty) {
                                onPriorityChange = new StateUpdateLambda(priorityState, 5);
                                composer.j0(onPriorityChange);
                            }
                            Function1 priorityCallback = (Function1) onPriorityChange;
                            // tasksPluginUseEmojisInUi is read from the settings and passed as the
                            // fourth argument of qw0.j.
                            boolean compact = ((AppSettings) settingsState.getValue()).tasksPluginUseEmojisInUi;
                            dd1 priorityModifier = n7.t(baseModifier, priorityRequester);
                            boolean priorityChanged = composer.h(scope) | composer.h(priorityRequester);
                            Object priorityFocus = composer.L();
                            if (priorityChanged || priorityFocus == empty) {
                                priorityFocus = new FocusEventLambda(scope, priorityRequester, 1);
                                composer.j0(priorityFocus);
                            }
                            // The priority control receives the current EditTarget together with
                            // the priority. Its focus callback is keyed on scope and
                            // priorityRequester, in the same way as the text field's.
                            qw0.j(currentTarget, priority, priorityCallback, compact,
                                    pw0.v(priorityModifier, (Function1) priorityFocus), composer, 384);
                            composer.p(false);
                        } else {
                            composer.Y(-1253780712);
                            composer.p(false);
                        }
                        px1.e(composer, nd2.c(baseModifier, 16.0F));
                        f22 rowPolicy = e22.a(uv2.f, cc0.n, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.T);
                        fr1 rowLocals = composer.l();
                        dd1 rowModifier = zt.W(composer, fillWidth);
                        composer.c0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.m0();
                        }
                        fy1.t(setPolicy, composer, rowPolicy);
                        fy1.t(setLocals, composer, rowLocals);
                        fy1.t(setKeyHash, composer, rowKeyHash);
                        fy1.q(composer, setContent);
                        fy1.t(setModifier, composer, rowModifier);
                        // The secondary callback is rebuilt only when composer.h(scope) or
                        // composer.f(sheetState) reports a change. targetState, textState,
                        // priorityState and taskState are not checked, so the stored
                        // SecondaryClickLambda keeps the states it captured.
                        boolean secondaryChanged = composer.h(scope) | composer.f(sheetState);
                        Object onSecondaryClick = composer.L();
                        MutableState taskState = this.fourthState;
                        if (secondaryChanged || onSecondaryClick == empty) {
                            onSecondaryClick = new SecondaryClickLambda(scope, sheetState, targetState, textState,
                                    priorityState, taskState, 0);
                            composer.j0(onSecondaryClick);
                        }
                        pw0.j((Function0) onSecondaryClick, null, false, null, null, null, qw0.g, composer, 805306368, 510);
                        // The confirm callback is keyed on clickHandler, settingsState, scope and
                        // sheetState. The other four states it receives are taken from the pass
                        // that built it.
                        boolean confirmChanged = composer.h(clickHandler) | composer.f(settingsState) | composer.h(scope)
                                | composer.f(sheetState);
                        Object onConfirmClick = composer.L();
                        if (confirmChanged || onConfirmClick == empty) {
                            onConfirmClick = new ConfirmClickLambda(clickHandler, scope, targetState, textState,
                                    settingsState, priorityState, taskState, sheetState);
                            composer.j0(onConfirmClick);
                        }
                        // The third argument is true only when the text, trimmed,
                        // has at least one character. The text is read again on this pass. The
                        // secondary button above always passes false in this slot.
                        pw0.j((Function0) onConfirmClick, null, StringsKt.trim((CharSequence) textState.getValue()).toString().length() > 0,
                                null, null, null, qw0.h, composer, 805306368, 506);
                        // These two composer.p(true) calls follow the two c0 calls, closing the
                        // row first and then the column.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        // composer.R() runs when the gate returns false, and nothing else is
                        // emitted on that pass.
                        composer.R();
                    }
                    return unit;
                }
            case 1:
                {
                    // Variant 1 repeats variant 0 step by step, with these differences: the title
                    // is always the edit title, the hint is h33.w, the states come from other
                    // fields, and the confirm callback gets the GalleryViewModel.
                    CoroutineScope scope = (CoroutineScope) subject;
                    ic2 sheetState = (ic2) handler;
                    GalleryViewModel viewModel = (GalleryViewModel) model;
                    // taskState comes from extra here, because fourthState holds the priority in
                    // this variant.
                    MutableState taskState = (MutableState) extra;
                    dv scopeReceiver = (dv) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    scopeReceiver.getClass();
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        u52 scrollState = n7.I(composer);
                        Object rememberedText = composer.L();
                        if (rememberedText == empty) {
                            rememberedText = new wk();
                            composer.j0(rememberedText);
                        }
                        wk textRequester = (wk) rememberedText;
                        Object rememberedPriority = composer.L();
                        if (rememberedPriority == empty) {
                            rememberedPriority = new wk();
                            composer.j0(rememberedPriority);
                        }
                        wk priorityRequester = (wk) rememberedPriority;
                        hg0 fillWidth = nd2.a;
                        dd1 padded = qw0.V(fillWidth, 16.0F, 0.0F, 2);
                        WeakHashMap insetsHolders = t13.w;
                        dd1 columnModifier = n7.J(qw0.W(qw0.f0(padded, ak2.f(composer).c), 0.0F, 0.0F, 0.0F, 16.0F, 7),
                                scrollState, true);
                        bv columnPolicy = zu.a(uv2.g, cc0.q, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        fr1 locals = composer.l();
                        dd1 materialized = zt.W(composer, columnModifier);
                        gy.b.getClass();
                        zy constructor = fy.b;
                        composer.c0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.m0();
                        }
                        kc setPolicy = fy.f;
                        fy1.t(setPolicy, composer, columnPolicy);
                        kc setLocals = fy.e;
                        fy1.t(setLocals, composer, locals);
                        kc setKeyHash = fy.g;
                        fy1.t(setKeyHash, composer, keyHash);
                        t6 setContent = fy.h;
                        fy1.q(composer, setContent);
                        kc setModifier = fy.d;
                        fy1.t(setModifier, composer, materialized);
                        // No EditTarget check is made on this path, so neither a null target nor
                        // an unknown one can throw NoWhenBranchMatchedException here.
                        String title = gy1.B(R.string.category_edit_todo_title, composer);
                        kp2 titleStyle = ((fw2) composer.j(hw2.a)).g;
                        po2.b(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070);
                        px1.e(composer, nd2.c(baseModifier, 12.0F));
                        MutableState textState = this.firstState;
                        String text = (String) textState.getValue();
                        dd1 textModifier = n7.t(fillWidth, textRequester);
                        boolean textChanged = composer.h(scope) | composer.h(textRequester);
                        Object textFocus = composer.L();
                        if (textChanged || textFocus == empty) {
                            // FocusEventLambda gets 2 here and 3 for the priority field, against 0
                            // and 1 in variant 0. Likewise StateUpdateLambda gets 6 and 7 here,
                            // against 4 and 5.
                            textFocus = new FocusEventLambda(scope, textRequester, 2);
                            composer.j0(textFocus);
                        }
                        dd1 textFieldModifier = pw0.v(textModifier, (Function1) textFocus);
                        Object onTextChange = composer.L();
                        if (onTextChange == empty) {
                            onTextChange = new StateUpdateLambda(textState, 6);
                            composer.j0(onTextChange);
                        }
                        wt.d(text, (Function1) onTextChange, textFieldModifier, false, null, h33.w, false, null, null, null,
                                true, 0, 0, null, null, composer, 1572912, 8257464);
                        // In this variant the settings arrive as a MutableState field. The confirm
                        // callback's composer.f check below still watches the state object itself,
                        // not its AppSettings value.
                        MutableState settingsState = this.secondState;
                        boolean priorityEnabled = ((AppSettings) settingsState.getValue()).enableTasksPluginSupport;
                        MutableState targetState = this.thirdState;
                        MutableState priorityState = this.fourthState;
                        if (priorityEnabled) {
                            composer.Y(-1429437790);
                            px1.e(composer, nd2.c(baseModifier, 12.0F));
                            EditTarget currentTarget = (EditTarget) targetState.getValue();
                            Priority priority = (Priority) priorityState.getValue();
                            Object onPriorityChange = composer.L();
                            if (onPriorityChange == empty) {
                                onPriorityChange = new StateUpdateLambda(priorityState, 7);
                                composer.j0(onPriorityChange);
                            }
                            Function1 priorityCallback = (Function1) onPriorityChange;
                            boolean compact = ((AppSettings) settingsState.getValue()).tasksPluginUseEmojisInUi;
                            dd1 priorityModifier = n7.t(baseModifier, priorityRequester);
                            boolean priorityChanged = composer.h(scope) | composer.h(priorityRequester);
                            Object priorityFocus = composer.L();
                            if (priorityChanged || priorityFocus == empty) {
                                priorityFocus = new FocusEventLambda(scope, priorityRequester, 3);
                                composer.j0(priorityFocus);
                            }
                            qw0.j(currentTarget, priority, priorityCallback, compact,
                                    pw0.v(priorityModifier, (Function1) priorityFocus), composer, 384);
                            composer.p(false);
                        } else {
                            composer.Y(-1428712235);
                            composer.p(false);
                        }
                        px1.e(composer, nd2.c(baseModifier, 16.0F));
                        f22 rowPolicy = e22.a(uv2.f, cc0.n, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.T);
                        fr1 rowLocals = composer.l();
                        dd1 rowModifier = zt.W(composer, fillWidth);
                        composer.c0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.m0();
                        }
                        fy1.t(setPolicy, composer, rowPolicy);
                        fy1.t(setLocals, composer, rowLocals);
                        fy1.t(setKeyHash, composer, rowKeyHash);
                        fy1.q(composer, setContent);
                        fy1.t(setModifier, composer, rowModifier);
                        // Same key rule as in variant 0: only a change in scope or sheetState
                        // rebuilds the secondary callback.
                        boolean secondaryChanged = composer.h(scope) | composer.f(sheetState);
                        Object onSecondaryClick = composer.L();
                        if (secondaryChanged || onSecondaryClick == empty) {
                            onSecondaryClick = new SecondaryClickLambda(scope, sheetState, targetState, textState,
                                    priorityState, taskState, 1);
                            composer.j0(onSecondaryClick);
                        }
                        pw0.j((Function0) onSecondaryClick, null, false, null, null, null, h33.x, composer, 805306368, 510);
                        boolean confirmChanged = composer.h(viewModel) | composer.f(settingsState) | composer.h(scope)
                                | composer.f(sheetState);
                        Object onConfirmClick = composer.L();
                        if (confirmChanged || onConfirmClick == empty) {
                            // This ConfirmClickLambda constructor takes scope first, with viewModel,
                            // taskState and targetState in other slots than in variant 0. Keep
                            // each argument order matched to its constructor.
                            onConfirmClick = new ConfirmClickLambda(scope, viewModel, taskState, textState, settingsState,
                                    priorityState, targetState, sheetState);
                            composer.j0(onConfirmClick);
                        }
                        // The confirm button is enabled only for text that is not blank. "  ab "
                        // trims to "ab", length 2, giving true; "   " trims to "", length 0,
                        // giving false.
                        pw0.j((Function0) onConfirmClick, null, StringsKt.trim((CharSequence) textState.getValue()).toString().length() > 0,
                                null, null, null, h33.y, composer, 805306368, 506);
                        // These two composer.p(true) calls close the row and the column opened
                        // above, as in variant 0.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 2:
                {
                    GalleryViewModel viewModel = (GalleryViewModel) subject;
                    State uiState = (State) model;
                    MutableState sheetState = (MutableState) handler;
                    MutableState settingsState = (MutableState) extra;
                    dp1 padding = (dp1) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    nj center = cc0.i;
                    padding.getClass();
                    // When changed & 6 is 0, composer.f(padding) adds 4 if it reports true and 2
                    // otherwise. With changed = 0 and f true, changed becomes 4, and 4 & 0x13 = 0
                    // differs from 18, so content is built. With changed = 18, 18 & 6 = 2 leaves
                    // it unchanged, and 18 & 0x13 = 18 sends it to composer.R().
                    if ((changed & 6) == 0) {
                        changed |= composer.f(padding) ? 4 : 2;
                    }
                    if (composer.O(changed & 1, (changed & 0x13) != 18)) {
                        if (((TaskListUiState) uiState.getValue()).isLoading()) {
                            composer.Y(614441212);
                            dd1 boxModifier = qw0.S(nd2.b, padding);
                            db1 boxPolicy = ok.d(center, false);
                            int keyHash = Long.hashCode(composer.T);
                            fr1 locals = composer.l();
                            dd1 materialized = zt.W(composer, boxModifier);
                            gy.b.getClass();
                            zy constructor = fy.b;
                            composer.c0();
                            if (composer.S) {
                                composer.k(constructor);
                            } else {
                                composer.m0();
                            }
                            fy1.t(fy.f, composer, boxPolicy);
                            fy1.t(fy.e, composer, locals);
                            fy1.t(fy.g, composer, keyHash);
                            fy1.q(composer, fy.h);
                            fy1.t(fy.d, composer, materialized);
                            iw1.a(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                            // composer.p(true) closes the box started by c0, and composer.p(false)
                            // matches Y(614441212).
                            composer.p(true);
                            composer.p(false);
                        } else {
                            // This group is closed at once, before the empty check. The empty
                            // branch and the list branch then each open their own group with a
                            // different constant.
                            composer.Y(614722785);
                            composer.p(false);
                            // getTodos() is read from the state again. An empty list shows
                            // daily_focus_empty_title and daily_focus_empty_subtitle, separated by
                            // a 6.0F spacer.
                            if (((TaskListUiState) uiState.getValue()).getTodos().isEmpty()) {
                                composer.Y(614795852);
                                dd1 boxModifier = qw0.V(qw0.S(nd2.b, padding), 16.0F, 0.0F, 2);
                                db1 boxPolicy = ok.d(center, false);
                                int keyHash = Long.hashCode(composer.T);
                                fr1 locals = composer.l();
                                dd1 materialized = zt.W(composer, boxModifier);
                                gy.b.getClass();
                                zy constructor = fy.b;
                                composer.c0();
                                if (composer.S) {
                                    composer.k(constructor);
                                } else {
                                    composer.m0();
                                }
                                kc setPolicy = fy.f;
                                fy1.t(setPolicy, composer, boxPolicy);
                                kc setLocals = fy.e;
                                fy1.t(setLocals, composer, locals);
                                kc setKeyHash = fy.g;
                                fy1.t(setKeyHash, composer, keyHash);
                                t6 setContent = fy.h;
                                fy1.q(composer, setContent);
                                kc setModifier = fy.d;
                                fy1.t(setModifier, composer, materialized);
                                lj centerHorizontally = cc0.r;
                                bv columnPolicy = zu.a(uv2.g, centerHorizontally, composer, 48);
                                int columnKeyHash = Long.hashCode(composer.T);
                                fr1 columnLocals = composer.l();
                                dd1 columnModifier = zt.W(composer, baseModifier);
                                composer.c0();
                                if (composer.S) {
                                    composer.k(constructor);
                                } else {
                                    composer.m0();
                                }
                                fy1.t(setPolicy, composer, columnPolicy);
                                fy1.t(setLocals, composer, columnLocals);
                                fy1.t(setKeyHash, composer, columnKeyHash);
                                fy1.q(composer, setContent);
                                fy1.t(setModifier, composer, columnModifier);
                                String emptyTitle = gy1.B(R.string.daily_focus_empty_title, composer);
                                hh2 typography = hw2.a;
                                kp2 titleStyle = ((fw2) composer.j(typography)).g;
                                il2 centerAlign = new il2(3);
                                po2.b(emptyTitle, null, 0L, 0L, null, 0L, null, centerAlign, 0L, 0, false, 0, 0, titleStyle,
                                        composer, 0, 0, 130046);
                                px1.e(composer, nd2.c(baseModifier, 6.0F));
                                String emptySubtitle = gy1.B(R.string.daily_focus_empty_subtitle, composer);
                                kp2 subtitleStyle = ((fw2) composer.j(typography)).k;
                                po2.b(emptySubtitle, null, ((ou) composer.j(qu.a)).s, 0L, null, 0L, null, new il2(3), 0L, 0,
                                        false, 0, 0, subtitleStyle, composer, 0, 0, 130042);
                                // Three closes follow: the column, then the box, then the group
                                // opened by Y(614795852).
                                composer.p(true);
                                composer.p(true);
                                composer.p(false);
                            } else {
                                composer.Y(615861601);
                                composer.p(false);
                                boolean todosChanged = composer.f(((TaskListUiState) uiState.getValue()).getTodos());
                                Object grouped = composer.L();
                                if (todosChanged || grouped == empty) {
                                    Iterable todos = ((TaskListUiState) uiState.getValue()).getTodos();
                                    LinkedHashMap map = new LinkedHashMap<>();
                                    grouped = map;
                                    for (Object item : todos) {
                                        String key = ((Task) item).done ? "done" : "open";
                                        Object group = map.get(key);
                                        if (group == null) {
                                            group = new ArrayList<>();
                                            map.put(key, group);
                                        }
                                        ((List) group).add(item);
                                    }
                                    composer.j0(grouped);
                                }
                                Map groups = (Map) grouped;
                                dd1 listModifier = qw0.V(qw0.S(nd2.b, padding), 16.0F, 0.0F, 2);
                                // The list content is keyed on composer.h(groups), so a newly
                                // grouped map also rebuilds GroupedListContent.
                                boolean groupsChanged = composer.h(groups);
                                MutableState firstState = this.firstState;
                                // The list content is rebuilt when groups, firstState or viewModel
                                // checks report true. secondState, thirdState, fourthState,
                                // sheetState and settingsState are captured only when the lambda is
                                // built.
                                boolean listChanged = groupsChanged | composer.f(firstState) | composer.h(viewModel);
                                Object listContent = composer.L();
                                if (listChanged || listContent == empty) {
                                    // null is passed in the third and the last position of this
                                    // constructor.
                                    listContent = new GroupedListContent(groups, viewModel, null, firstState, this.secondState,
                                            this.thirdState, this.fourthState, sheetState, settingsState, null);
                                    composer.j0(listContent);
                                }
                                ws.e(0, 510, null, null, null, null, (Function1) listContent, composer, null, listModifier,
                                        null, false);
                            }
                        }
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            default:
                {
                    State focusState = (State) model;
                    State settingsState = (State) subject;
                    Function0 onAction = (Function0) handler;
                    Function1 onItemAction = (Function1) extra;
                    dp1 padding = (dp1) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    padding.getClass();
                    if ((changed & 6) == 0) {
                        changed |= composer.f(padding) ? 4 : 2;
                    }
                    if (composer.O(changed & 1, (changed & 0x13) != 18)) {
                        List todos = ((TodoListState) focusState.getValue()).getTodos();
                        DailyFocusMode focusMode = ((AppSettings) settingsState.getValue()).dailyFocusMode;
                        boolean sortChanged = composer.f(todos) | composer.d(focusMode.ordinal());
                        Object sorted = composer.L();
                        if (sortChanged || sorted == empty) {
                            int ordinal = ((AppSettings) settingsState.getValue()).dailyFocusMode.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                sorted = CollectionsKt.sortedWith(((TodoListState) focusState.getValue()).getTodos(), new EntryComparator(21));
                            } else {
                                sorted = CollectionsKt.sortedWith(((TodoListState) focusState.getValue()).getTodos(), new EntryComparator(20));
                            }
                            composer.j0(sorted);
                        }
                        List list = (List) sorted;
                        // Loading is tested first, so loading with a non-empty list gives LOADING.
                        // Not loading with an empty list gives EMPTY, and anything else gives
                        // DATA. The choice is redone when composer.g reports a change in loading
                        // or isEmpty.
                        boolean loading = ((TodoListState) focusState.getValue()).getLoading();
                        boolean isEmpty = list.isEmpty();
                        boolean stateChanged = composer.g(loading) | composer.g(isEmpty);
                        Object contentState = composer.L();
                        if (stateChanged || contentState == empty) {
                            if (((TodoListState) focusState.getValue()).getLoading()) {
                                contentState = ListContentState.LOADING;
                            } else if (list.isEmpty()) {
                                contentState = ListContentState.EMPTY;
                            } else {
                                contentState = ListContentState.DATA;
                            }
                            composer.j0(contentState);
                        }
                        ListContentState state = (ListContentState) contentState;
                        dd1 contentModifier = qw0.V(qw0.S(nd2.b, padding), 16.0F, 0.0F, 2);
                        // TransitionSpecLambda(2) is made once, with no change check, and reused
                        // on later passes.
                        Object transitionSpec = composer.L();
                        if (transitionSpec == empty) {
                            transitionSpec = new TransitionSpecLambda(2);
                            composer.j0(transitionSpec);
                        }
                        // A new HomeContentLambda is built on every pass through this branch. It
                        // captures the sorted list, both callbacks and the four state fields, and
                        // is wrapped by n7.G with its own constant; it is not stored through
                        // composer.j0 here.
                        v43.b(state, contentModifier, (Function1) transitionSpec, null, "home-content", null,
                                n7.G(719654735, new HomeContentLambda(settingsState, onAction, focusState, this.firstState,
                                        list, onItemAction, this.secondState, this.thirdState, this.fourthState), composer),
                                composer, 1597824);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds variant 0. model is typed MutableState here but read as a State of AppSettings in
     * invoke. extra must be the ItemClickHandler passed to ConfirmClickLambda.
     */
    public HomeScreenLambda(MutableState firstState, CoroutineScope subject, MutableState secondState, MutableState model,
            MutableState thirdState, ic2 handler, ItemClickHandler extra, MutableState fourthState) {
        variant = 0;
        this.firstState = firstState;
        this.subject = subject;
        this.secondState = secondState;
        this.model = model;
        this.thirdState = thirdState;
        this.handler = handler;
        this.extra = extra;
        this.fourthState = fourthState;
    }

    /**
     * Builds variant 2. model must be the state read as TaskListUiState, and handler and extra are
     * passed on to GroupedListContent.
     */
    public HomeScreenLambda(MutableState firstState, GalleryViewModel subject, MutableState model, MutableState secondState,
            MutableState thirdState, MutableState fourthState, MutableState handler, MutableState extra) {
        variant = 2;
        this.firstState = firstState;
        // In this variant subject, not model, holds the GalleryViewModel, and case 2 casts it from
        // there.
        this.subject = subject;
        this.model = model;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.handler = handler;
        this.extra = extra;
    }

    /**
     * Builds variant 3. model is read as TodoListState and subject as AppSettings. handler and
     * extra are passed on to HomeContentLambda.
     */
    public HomeScreenLambda(MutableState model, MutableState subject, Function0 handler, MutableState firstState,
            Function1 extra, MutableState secondState, MutableState thirdState, MutableState fourthState) {
        variant = 3;
        this.model = model;
        this.subject = subject;
        this.handler = handler;
        // firstState through fourthState are not read in case 3; each is only passed on to
        // HomeContentLambda.
        this.firstState = firstState;
        this.extra = extra;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }
}
