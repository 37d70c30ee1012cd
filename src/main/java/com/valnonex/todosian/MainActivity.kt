package com.valnonex.todosian

import android.content.Intent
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
import unnamed.FolderViewModel
import unnamed.HomeScreen
import unnamed.RequestFolderSelection

class MainActivity : BaseComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = (application as TodosianApplication).appContainer.value
        val viewModel = ViewModelProvider.create(this, viewModelFactory {
            initializer { FolderViewModel(container.dataSource, container.settingsRepository) }
        })[FolderViewModel::class]
        // The home screen asks for a folder once the load reports that none is set.
        val askForFolder = mutableStateOf(false)
        lifecycleScope.launch {
            viewModel.eventFlow.collect { if (it == RequestFolderSelection) askForFolder.value = true }
        }
        // The folder picker is the system's: it hands back a tree URI.
        val pickFolder = { startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 0) }
        ComposeActivityContent.setContent(this, ComposableLambdaHolder(-1592437260, true,
            HomeScreen(viewModel, container.settingsRepository.settings, askForFolder, pickFolder)))
    }
}
