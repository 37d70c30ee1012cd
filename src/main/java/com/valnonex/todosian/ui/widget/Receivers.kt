package com.valnonex.todosian.ui.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import unnamed.TodoWidgetContent

/** The task-list widget (TodoWidgetContent kind 0); configured by WidgetConfigureActivity. */
class TodosianWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = TodoWidgetContent(0)
}

/** The quick-add button widget (TodoWidgetContent kind 1). */
class AddTaskWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = TodoWidgetContent(1)
}
