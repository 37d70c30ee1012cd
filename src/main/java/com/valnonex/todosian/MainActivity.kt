package com.valnonex.todosian

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.launch
import unnamed.BaseComponentActivity
import unnamed.ComposableLambdaHolder
import unnamed.ComposeActivityContent
import unnamed.CoroutineTaskRunner
import unnamed.FolderUriLoader
import unnamed.AppScreens
import unnamed.FolderViewModel
import unnamed.HomeScreen
import unnamed.MainContent
import unnamed.NoteAdded
import unnamed.NoteSaveFailed
import unnamed.SnackbarHostState
import unnamed.RequestFolderSelection
import unnamed.Screens
import unnamed.SettingsScreen
import unnamed.StringResourceLoader
import unnamed.UiMessage

class MainActivity : BaseComponentActivity() {
    private lateinit var viewModel: FolderViewModel
    private val askForFolder = mutableStateOf(false)
    private val showSettings = mutableStateOf(false)
    private val messages = SnackbarHostState()
    private lateinit var screens: Screens

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = (application as TodosianApplication).appContainer.value
        viewModel = ViewModelProvider.create(this, viewModelFactory {
            initializer { FolderViewModel(container.dataSource, container.settingsRepository) }
        })[FolderViewModel::class]
        // The home screen asks for a folder once the load reports that none is set.
        // Each message the screens send shows in the message host, one after another.
        lifecycleScope.launch {
            viewModel.eventFlow.collect {
                if (it == RequestFolderSelection) askForFolder.value = true
                if (it is UiMessage) launch { StringResourceLoader(messages, resources).load(it) }
                if (it is NoteAdded) launch { messages.showSnackbar(getString(R.string.quick_add_added, it.title)) }
                if (it == NoteSaveFailed) launch { StringResourceLoader(messages, resources).load(UiMessage(R.string.error_write_failed)) }
            }
        }
        // The folder picker is the system's: it hands back a tree URI.
        val pickFolder = { startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 0) }
        val folders = FolderUriLoader(viewModel)
        val settings = SettingsScreen(container.settingsRepository, viewModel.state,
            onBack = { showSettings.value = false },
            onChangeFolder = pickFolder,
            onResetFolder = {
                container.dataSource.clearFolderUri()
                viewModel.reload()
                screens.folderChanged()
                lifecycleScope.launch { folders.refresh() }
            },
            onRecheckAccess = { lifecycleScope.launch { folders.refresh() } },
            onReminderTimeChanged = ::askForNotifications,
        )
        val openSettings = {
            showSettings.value = true
            lifecycleScope.launch { folders.refresh() }
            Unit
        }
        // An open note, the quick add and the daily focus; their messages show in the same host.
        screens = Screens(this, viewModel, lifecycleScope) { lifecycleScope.launch { StringResourceLoader(messages, resources).load(it) } }
        ComposeActivityContent.setContent(this, ComposableLambdaHolder(-1592437260, true, MainContent(
            AppScreens(HomeScreen(viewModel, container.settingsRepository.settings, askForFolder, pickFolder, openSettings, screens::open),
                screens, container.settingsRepository.settings, askForFolder),
            settings, showSettings, messages)))
        // The quick-add widget opens the app on the task sheet.
        screens.quickAdd(intent)
    }

    @Deprecated("Activity back handling")
    override fun onBackPressed() {
        // Back from the settings screen returns to the home screen, as its back arrow does.
        if (showSettings.value) {
            showSettings.value = false
        } else if (!screens.back()) {
            super.onBackPressed()
        }
    }

    /** The picker's chosen folder: kept (with a persisted grant, as a picker result needs), then checked. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == 0 && resultCode == RESULT_OK && uri != null) {
            contentResolver.takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            viewModel.folderRepository.store.preferences.edit().putString("folder_uri", uri.toString()).apply()
            askForFolder.value = false
            lifecycleScope.launch {
                val folders = FolderUriLoader(viewModel)
                folders.load(uri)
                screens.folderChanged()
                folders.refresh()
            }
        }
    }

    /** The daily reminder needs notifications: they are asked for where they aren't allowed yet. */
    private fun askForNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            lifecycleScope.launch { CoroutineTaskRunner.showPermissionDenied(messages, resources) }
        }
    }
}
