/*
 * Handles a manual refresh action from a Glance app widget: it logs which glance id asked for it,
 * then hands the context to WidgetRefresher to refresh the widgets.
 */
package com.valnonex.todosian.ui.widget;

import android.content.Context;
import android.util.Log;

import androidx.glance.GlanceId;
import androidx.glance.action.ActionParameters;
import androidx.glance.appwidget.action.ActionCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import unnamed.RefreshWidgetActionCompanion;
import unnamed.WidgetRefresher;

public final class RefreshWidgetAction implements ActionCallback {
    public static final int $stable = 0;
    private static final String TAG = "RefreshWidgetAction";
    public static final RefreshWidgetActionCompanion Companion = new RefreshWidgetActionCompanion();

    @Override
    public Object onAction(Context context, GlanceId glanceId, ActionParameters parameters, Continuation continuation) {
        Log.d(TAG, "Manual refresh requested for glanceId=" + glanceId);
        Object result = WidgetRefresher.INSTANCE.refreshWidgets(context, continuation);
        // If refreshWidgets suspended, its COROUTINE_SUSPENDED marker must go back to the caller
        // so the coroutine can resume later; otherwise the refresh has finished and the action
        // ends with Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
