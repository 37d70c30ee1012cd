// Stand-in for androidx.compose.ui.node.LayoutNode: one node a composable body emits (a layout, a text,
// a button, a text field, a check box, a list or grid), with what ComposeView needs to show it as a
// plain Android view.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UiNode {
    public static final String COLUMN = "Column";
    public static final String ROW = "Row";
    public static final String BOX = "Box";
    public static final String TEXT = "Text";
    public static final String BUTTON = "Button";
    public static final String TEXT_FIELD = "TextField";
    public static final String CHECKBOX = "Checkbox";
    public static final String PROGRESS = "Progress";
    public static final String LIST = "List";
    public static final String GRID = "Grid";
    public static final String ICON = "Icon";
    public static final String RADIO = "Radio";
    public static final String SNACKBAR = "Snackbar";
    // A task row's status menu (DropdownMenu) and the task sheet (ModalBottomSheet).
    public static final String MENU = "Menu";
    public static final String SHEET = "Sheet";

    public String kind;
    public String text;
    public boolean checked;
    public boolean enabled = true;
    public int columns;
    // kotlin Function0 for clicks; kotlin Function1 taking the new text or check state.
    public Object onClick;
    // kotlin Function0 for a long click (a clickable row).
    public Object onLongClick;
    public Object onValueChange;
    public final List<UiNode> children = new ArrayList<>();

    public UiNode(String kind) {
        this.kind = kind;
    }
}
