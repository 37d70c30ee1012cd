/*
 * Dialog that lays its content view over the whole window with a transparent background and
 * without fitting system windows. The constructor prepares the window, creates the content view,
 * tags it with the lifecycle, view-model-store and saved-state owners found from the parent view,
 * then calls updateContent with the initial values. updateContent can run again later; it stores
 * the new content, properties and bar value and reapplies the secure flag, layout direction,
 * window size, soft input mode and bar icon styles. cancel does nothing, and a touch the base
 * dialog reports as handled runs content instead.
 */
package unnamed;

import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valnonex.todosian.R;

import java.util.UUID;

public final class EdgeToEdgeDialog extends BaseDialog {
    public final View anchorView;
    public final DialogContentView composeView;
    public ColumnLambda content;
    public DialogOptions properties;
    public long systemBarInsets;

    public EdgeToEdgeDialog(ColumnLambda initialContent, DialogOptions initialProperties, long initialSystemBarInsets, View parentView, ReadingDirection initialLayoutDirection, ScreenDensity density, UUID uniqueId) {
        super(new ContextThemeWrapper(parentView.getContext(), R.style.EdgeToEdgeFloatingDialogWindowTheme));
        this.content = initialContent;
        this.properties = initialProperties;
        this.systemBarInsets = initialSystemBarInsets;
        this.anchorView = parentView;

        // Without a window illegalState throws, so the throw null that follows is not reached.
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            CoroutineErrors.illegalState("Dialog has no window");
            throw null;
        }

        // Window features must be requested before setContentView adds content, so this step comes
        // first.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowDecor.setDecorFitsSystemWindows(dialogWindow, false);

        DialogContentView contentView = new DialogContentView(this.getContext());
        // The tag joins "Dialog:" with uniqueId, giving each dialog its own key for saved state.
        contentView.setTag(R.id.compose_view_saveable_id_tag, "Dialog:" + uniqueId);
        contentView.setClipChildren(false);
        // 8 is in dp and converted to pixels with the given density.
        contentView.setElevation(density.toPx(8.0f));
        contentView.setOutlineProvider(new ShapeOutlineProvider((byte) 1));
        this.composeView = contentView;

        this.setContentView(this.composeView);

        // These owners come from the parent view, so content inside the dialog window resolves the
        // same lifecycle, view models and saved state as the host.
        this.composeView.setTag(R.id.view_tree_lifecycle_owner, LifecycleOwners.find(parentView));
        this.composeView.setTag(R.id.view_tree_view_model_store_owner, ViewModelStoreOwners.find(parentView));
        this.composeView.setTag(R.id.view_tree_saved_state_registry_owner, SavedStateOwners.find(parentView));

        this.updateContent(this.content, this.properties, this.systemBarInsets, initialLayoutDirection);
    }

    /**
     * Left empty, so back presses and outside touches that the base class routes to cancel do not
     * close the dialog.
     */
    @Override
    public final void cancel() {
    }

    public final void updateContent(ColumnLambda newContent, DialogOptions newProperties, long newSystemBarInsets, ReadingDirection layoutDirection) {
        this.content = newContent;
        this.properties = newProperties;
        this.systemBarInsets = newSystemBarInsets;
        newProperties.getClass();

        View rootView = this.anchorView.getRootView();
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // Only a root view whose layout params are WindowManager.LayoutParams can pass its flags
        // on; any other root is treated as not secure.
        WindowManager.LayoutParams wmParams = params instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) params : null;

        // Mirror the host window's secure flag
        boolean isSecure = wmParams != null &&
                (wmParams.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;

        Window dialogWindow = this.getWindow();
        dialogWindow.getClass();

        // setFlags changes only the bits in the mask, so FLAG_SECURE is set when the host has it
        // and cleared otherwise; the other bits of ~FLAG_SECURE are masked out.
        int flagSet = isSecure ? WindowManager.LayoutParams.FLAG_SECURE : ~WindowManager.LayoutParams.FLAG_SECURE;
        dialogWindow.setFlags(flagSet, WindowManager.LayoutParams.FLAG_SECURE);

        int layoutDirectionInt;
        int type = layoutDirection.ordinal();
        // Ordinal 0 becomes 0 and 1 becomes 1, View's left-to-right and right-to-left values; any
        // other ordinal reports no matching branch and returns before the window steps below.
        switch (type) {
            case 0:
                layoutDirectionInt = 0;
                break;
            case 1:
                layoutDirectionInt = 1;
                break;
            default:
                CoroutineErrors.noWhenBranchMatched();
                return;
        }
        this.composeView.setLayoutDirection(layoutDirectionInt);

        Window resizableWindow = getWindow();

        if (resizableWindow != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            resizableWindow.setLayout(-1, -1);
        }

        Window expandedWindow = getWindow();

        if (expandedWindow != null) {
            expandedWindow.setSoftInputMode(48);
        }
        Window finalWindow = this.getWindow();
        finalWindow.getClass();

        Window w = this.getWindow();
        w.getClass();
        // getDecorView creates the decor view if it does not exist yet, before the bar styler
        // works on the window.
        w.getDecorView();

        SystemBarStyler insetsController;
        // From API 35 a separate styler class is used, below it the base one.
        if (Build.VERSION.SDK_INT >= 35) {
            insetsController = new SystemBarStylerApi35(finalWindow);
        } else {
            insetsController = new SystemBarStyler(finalWindow);
        }

        // Both bar icon styles come from the same value, so status and navigation icons always
        // switch together.
        insetsController.setLightStatusBars(ColorMath.isLight(newSystemBarInsets));
        insetsController.setLightNavigationBars(ColorMath.isLight(newSystemBarInsets));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (result) {
            this.content.invoke();
        }
        return result;
    }
}
