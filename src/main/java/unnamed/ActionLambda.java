package unnamed;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lambdas R8 merged into one class; kind selects the body. Kind 8: a task row's delete click, handed on.
 * Kind 2: the add-task picker's list (ComposeBodyLambda kind 0), one button per note of the state's list,
 * which gives that note to the picker's callback.
 */
public final class ActionLambda implements Function0<Unit>, Function1<Object, Unit> {
    public final byte kind;
    public final Function0 action;
    public final State notes;
    public final Function1 onPick;

    public ActionLambda(Function0 action, byte kind) {
        this.kind = kind;
        this.action = action;
        this.notes = null;
        this.onPick = null;
    }

    public ActionLambda(State notes, Function1 onPick, byte kind) {
        this.kind = kind;
        this.action = null;
        this.notes = notes;
        this.onPick = onPick;
    }

    @Override
    public Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object scope) {
        List entries = (List) notes.getValue();
        ((LazyListScope) scope).items(entries.size(), index -> ((SAFEntry) entries.get(index)).getUri(), null,
                new ComposableLambdaHolder(-1437256090, true, new HomeScreen.NoteItem(entries, onPick)));
        return Unit.INSTANCE;
    }
}
