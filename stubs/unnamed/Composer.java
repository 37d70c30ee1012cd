// Stand-in for androidx.compose.runtime.Composer (ComposerImpl and its slot table), which the screens
// call under this name (in the files also UiComposer, um0 and hp0). Every pass runs every body from the
// root; values are remembered per position inside keyed groups, and nodes are built afresh as a UiNode
// tree for ComposeView to show.
package unnamed;

import androidx.compose.runtime.RememberObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Composer {
    // True while the current group is new, so its nodes are created rather than reused.
    public boolean inserting;
    public long compoundKeyHash;
    // The same two, as the task sheet and task row read them (um0 / hp0: S, T).
    public boolean S;
    public long T;

    private static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();

        Group(int key) {
            this.key = key;
        }
    }

    private static final class Frame {
        final Group group;
        final boolean inserting;
        final long keyHash;
        final boolean node;
        int slot;
        int child;

        Frame(Group group, boolean inserting, long keyHash, boolean node) {
            this.group = group;
            this.inserting = inserting;
            this.keyHash = keyHash;
            this.node = node;
        }
    }

    private final Group root = new Group(0);
    private final ArrayList<Frame> frames = new ArrayList<>();
    private final ArrayList<UiNode> nodes = new ArrayList<>();
    private final Map<Object, Object> locals = new HashMap<>();

    // Runs one pass of content and returns the root node it emitted into.
    UiNode compose(ComposableLambdaHolder content) {
        UiNode top = new UiNode(UiNode.COLUMN);
        nodes.clear();
        nodes.add(top);
        frames.clear();
        frames.add(new Frame(root, root.slots.isEmpty() && root.children.isEmpty(), 0L, false));
        S = inserting = frames.get(0).inserting;
        T = compoundKeyHash = 0L;
        content.invoke(this, 0);
        end(false);
        return top;
    }

    void provide(Object local, Object value) {
        locals.put(local, value);
    }

    // Forgets everything remembered, as when the composition is disposed.
    void dispose() {
        forget(root);
        root.slots.clear();
        root.children.clear();
    }

    private Frame top() {
        return frames.get(frames.size() - 1);
    }

    private void start(int key, boolean node) {
        Frame parent = top();
        Group group = null;
        if (parent.child < parent.group.children.size()) {
            Group old = parent.group.children.get(parent.child);
            if (old.key == key) {
                group = old;
            } else {
                // Another group stood here: its remembered values leave the composition.
                forget(old);
            }
        }
        boolean fresh = group == null;
        if (fresh) {
            group = new Group(key);
            if (parent.child < parent.group.children.size()) {
                parent.group.children.set(parent.child, group);
            } else {
                parent.group.children.add(group);
            }
        }
        parent.child++;
        long hash = Long.rotateLeft(parent.keyHash, 3) ^ key ^ ((long) parent.child << 32);
        frames.add(new Frame(group, parent.inserting || fresh, hash, node));
        S = inserting = parent.inserting || fresh;
        T = compoundKeyHash = hash;
    }

    public void startReplaceGroup(int key) {
        start(key, false);
    }

    public void startReusableNode() {
        start(125, true);
    }

    // Closes the innermost group; isNode says it was opened by startReusableNode.
    public void end(boolean isNode) {
        Frame frame = frames.remove(frames.size() - 1);
        Group group = frame.group;
        // What the last pass remembered beyond this pass's end is dropped.
        while (group.slots.size() > frame.slot) {
            forgetValue(group.slots.remove(group.slots.size() - 1));
        }
        while (group.children.size() > frame.child) {
            forget(group.children.remove(group.children.size() - 1));
        }
        if (isNode) {
            nodes.remove(nodes.size() - 1);
        }
        if (!frames.isEmpty()) {
            S = inserting = top().inserting;
            T = compoundKeyHash = top().keyHash;
        }
    }

    public void createNode(Object factory) {
        UiNode node = new UiNode(UiNode.BOX);
        nodes.get(nodes.size() - 1).children.add(node);
        nodes.add(node);
    }

    public void useNode() {
        createNode(null);
    }

    // The node the current body emits into.
    UiNode currentNode() {
        return nodes.get(nodes.size() - 1);
    }

    // Starts a node group of the given kind; the caller closes it with end(true).
    UiNode startNode(String kind) {
        startReusableNode();
        if (inserting) {
            createNode(null);
        } else {
            useNode();
        }
        UiNode node = currentNode();
        node.kind = kind;
        return node;
    }

    // This runtime re-runs every body on each pass, so no body is skipped.
    public boolean shouldExecute(int force, boolean changed) {
        return true;
    }

    public void skipToGroupEnd() {
        Frame frame = top();
        frame.slot = frame.group.slots.size();
        frame.child = frame.group.children.size();
    }

    public Object rememberedValue() {
        Frame frame = top();
        if (frame.slot == frame.group.slots.size()) {
            frame.group.slots.add(EmptySlot.INSTANCE);
        }
        return frame.group.slots.get(frame.slot++);
    }

    public void updateRememberedValue(Object value) {
        Frame frame = top();
        Object old = frame.group.slots.set(frame.slot - 1, value);
        forgetValue(old);
        if (value instanceof RememberObserver) {
            ((RememberObserver) value).onRemembered();
        }
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != EmptySlot.INSTANCE && java.util.Objects.equals(old, value)) {
            return false;
        }
        top().group.slots.set(top().slot - 1, value);
        return true;
    }

    public Object consume(Object local) {
        return locals.get(local);
    }

    // Compose's changedInstance: compared by identity, as this stand-in's values are.
    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old == value) {
            return false;
        }
        top().group.slots.set(top().slot - 1, value);
        return true;
    }

    // A restart group is a plain group: every pass runs from the root, so no scope is kept to restart
    // and endRestartGroup gives none (the caller's updateBlock is never set).
    public static final class RestartScope {
        public Object updateBlock;
    }

    public void startRestartGroup(int key) { startReplaceGroup(key); }
    public RestartScope endRestartGroup() { end(false); return null; }
    public void startReplaceableGroup(int key) { startReplaceGroup(key); }
    public void endGroup(boolean isNode) { end(isNode); }

    // Locals are provided once at the root here, so there is no map to hand out.
    public androidx.compose.runtime.CompositionLocalMap currentCompositionLocalMap() {
        return androidx.compose.runtime.CompositionLocalMap.Companion.getEmpty();
    }

    // Minified aliases the files call (um0).
    public boolean O(int force, boolean changed) { return shouldExecute(force, changed); }
    public void R() { skipToGroupEnd(); }
    public Object j(Object local) { return consume(local); }
    public Object L() { return rememberedValue(); }
    public void j0(Object value) { updateRememberedValue(value); }
    public void Y(int key) { startReplaceGroup(key); }
    public void p(boolean isNode) { end(isNode); }
    public void c0() { startReusableNode(); }
    public void k(Object factory) { createNode(factory); }
    public void m0() { useNode(); }
    public EmptyLocalMap l() { return EmptyLocalMap.INSTANCE; }
    public boolean f(Object value) { return changed(value); }
    public boolean h(Object value) { return changedInstance(value); }
    public boolean g(boolean value) { return changed(value); }
    public boolean d(int value) { return changed(value); }

    // Minified aliases the task row calls (hp0; S, T, p, k, l, f and j as above).
    public boolean N(int force, boolean changed) { return shouldExecute(force, changed); }
    public void X(int key) { startReplaceGroup(key); }
    public Object K() { return rememberedValue(); }
    public void i0(Object value) { updateRememberedValue(value); }
    public void Q() { skipToGroupEnd(); }
    public void b0() { startReusableNode(); }
    public void l0() { useNode(); }

    // Compose's changed(Char) as the status menu inlines it (ComposeBodyLambda kind 4).
    public Object nextSlot() { return rememberedValue(); }
    public void updateValue(Object value) { updateRememberedValue(value); }

    private static void forget(Group group) {
        for (Object value : group.slots) {
            forgetValue(value);
        }
        for (Group child : group.children) {
            forget(child);
        }
    }

    private static void forgetValue(Object value) {
        if (value instanceof RememberObserver) {
            ((RememberObserver) value).onForgotten();
        }
    }
}
