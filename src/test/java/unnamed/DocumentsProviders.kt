/*
 * Makes a folder on disk reachable as a document tree through the content resolver. install builds
 * FolderDocumentsProvider from a ProviderInfo that names its authority and guards reads and writes
 * with MANAGE_DOCUMENTS. It then wraps the provider in BundleQueries and registers the wrapper for
 * that authority, so resolver calls reach the provider through the wrapper. Tests call install
 * before storing a tree URI made by FolderDocumentsProvider.treeUriFor.
 */
package unnamed

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Bundle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver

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
        // Creates the provider and attaches the same info that the wrapper gets below.
        val documents = Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(info).get()
        val front = BundleQueries(documents)
        // The wrapper is attached with the same info, so both report the same authority and
        // permissions.
        front.attachInfo(RuntimeEnvironment.getApplication(), info)
        // Registers the wrapper, not the provider, for the authority, so every resolver query for
        // it passes through the conversion below.
        ShadowContentResolver.registerProviderInternal(FolderDocumentsProvider.AUTHORITY, front)
        // Returned so a caller can reach the provider directly; the callers shown ignore it.
        return documents
    }
}

/**
 * Robolectric's resolver hands a query in the pre-O argument form (as DocumentFile asks) straight to the provider,
 * where DocumentsProvider rejects it; a device's resolver turns it into the Bundle form first. This does that.
 */
private class BundleQueries(private val documents: FolderDocumentsProvider) : ContentProvider() {
    override fun onCreate() = true

    /**
     * Packs selection, arguments and sort order into one Bundle with createSqlQueryBundle and
     * calls the provider's Bundle form of query.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
        documents.query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null)

    /**
     * Calls, file opens and type lookups go straight to the provider.
     */
    override fun call(authority: String, method: String, arg: String?, extras: Bundle?) = documents.call(authority, method, arg, extras)

    override fun openFile(uri: Uri, mode: String) = documents.openFile(uri, mode)

    override fun getType(uri: Uri) = documents.getType(uri)

    /**
     * Insert, update and delete are not passed on: they return null or zero.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
