package unnamed

import android.Manifest
import android.content.pm.ProviderInfo
import org.robolectric.Robolectric

/** Registers the documents-provider stand-in (stubs/unnamed/FolderDocumentsProvider.kt) in the running Robolectric app. */
object DocumentsProviders {
    @JvmStatic
    fun install(): FolderDocumentsProvider {
        val info = ProviderInfo()
        info.authority = FolderDocumentsProvider.AUTHORITY
        info.name = FolderDocumentsProvider::class.java.name
        info.exported = true
        info.grantUriPermissions = true
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS
        return Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(info).get()
    }
}
