package com.valnonex.todosian.ui.widget;

import android.content.Context;
import android.util.Log;

import unnamed.CoroutineState;
import unnamed.WidgetActionCallback;
import unnamed.WidgetGlanceId;
import unnamed.RefreshWidgetActionCompanion;
import unnamed.WidgetActionParameters;
import unnamed.UnitResult;
import unnamed.WidgetRefresher;
import unnamed.SuspendContinuation;

public final class RefreshWidgetAction implements WidgetActionCallback {
    public static final int $stable = 0;
    private static final String TAG = "RefreshWidgetAction";
    public static final RefreshWidgetActionCompanion Companion = new RefreshWidgetActionCompanion();

    @Override
    public Object onAction(Context context, WidgetGlanceId glanceId, WidgetActionParameters parameters, SuspendContinuation continuation) {
        // Refreshes every widget, not only the one whose glanceId is logged.
        Log.d(TAG, "Manual refresh requested for glanceId=" + glanceId);
        Object result = WidgetRefresher.INSTANCE.refreshAll(context, continuation);
        // The suspended marker is returned unchanged so the caller waits for the refresh; on
        // completion the refresher's value is dropped and Unit is returned.
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitResult.INSTANCE;
    }
}
