package com.valnonex.todosian.ui.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.valnonex.todosian.TodosianApplication;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.WidgetConfigureContent;
import unnamed.AppContainer;
import unnamed.WidgetConfigureSetupTask;
import unnamed.BaseComponentActivity;
import unnamed.ComposeActivityContent;
import unnamed.EdgeToEdge;
import unnamed.ComposableLambdaHolder;

public final class WidgetConfigureActivity extends BaseComponentActivity {
    public static final int $stable;
    /**
     * Compose snapshot state that starts as true; it is public, and the activity itself is passed
     * to both the setup task and the content.
     */
    public final MutableState<Boolean> showProgress;

    public WidgetConfigureActivity() {
        this.showProgress = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppWidgetProviderInfo appWidgetInfo;
        ComponentName componentName;
        TodosianApplication application;
        BaseBundle extras;
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        Intent intent = getIntent();
        // Starts at 0, the value of INVALID_APPWIDGET_ID, so a missing intent or missing extras
        // also reach the cancel branch below.
        int appWidgetId = 0;
        if (intent != null && (extras = intent.getExtras()) != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Reporting RESULT_CANCELED before finishing tells the widget host that configuration
            // did not complete.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        // Only configure widgets whose provider belongs to this app
        if (appWidgetInfo == null || (componentName = appWidgetInfo.provider) == null || Intrinsics.areEqual(componentName.getPackageName(), getPackageName())) {
            Application application2 = getApplication();
            if (application2 instanceof TodosianApplication) {
                application = (TodosianApplication) application2;
            } else {
                application = null;
            }
            TodosianApplication todosianApplication = application;
            if (todosianApplication == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // Setup for widget appWidgetId is launched in a scope tied to this activity's lifecycle.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetConfigureSetupTask(this, appWidgetId, null));
            // The content receives the data source from the application's AppContainer, the
            // application, this activity and the widget id; the return that follows skips the
            // final cancel.
            ComposeActivityContent.setContent(this, new ComposableLambdaHolder(-1381770674, true, new WidgetConfigureContent(((AppContainer) todosianApplication.appContainer.getValue()).dataSource, todosianApplication, this, appWidgetId, (byte) 15)));
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    static {
        $stable = 0;
    }

}
