package com.valnonex.todosian

import android.app.Application
import unnamed.AppContainer

class TodosianApplication : Application() {
    @JvmField
    val appContainer: Lazy<AppContainer> = lazy { AppContainer(this) }
}
