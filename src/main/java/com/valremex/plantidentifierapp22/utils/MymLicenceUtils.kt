package com.valremex.plantidentifierapp22.utils

import android.content.Context
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.util.withContext
import com.valremex.plantidentifierapp22.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList

object MymLicenceUtils {

    const val TAG = "MymLicenceUtils"

    fun openLicenceActivity(context: Context?) {
        // A null context does nothing, and no activity is opened.
        context?.let {
            // Activity title from string resources
            val activityTitle = it.getString(R.string.mym_licences)
            openLicenceActivity(context, activityTitle)
        }
    }

    fun openLicenceActivity(context: Context?, activityTitle: String) {
        context?.let {
            // Initialize a mutable list to hold all libraries, including custom generic entries
            val allLibraries = mutableListOf<Library>()

            // Build the default Libs instance
            val defaultLibs = Libs.Builder()
                .withContext(it)
                .build()

            // Fallback licenses, replaced by the last matching license of the default Libs
            var oflLicense = License(
                name = "SIL Open Font License 1.1",
                url = "https://opensource.org/licenses/OFL-1.1",
                hash = "ofl" // Custom hash or identifier
            )
            var apacheLicense = License(
                name = "Apache License 2.0",
                url = "https://www.apache.org/licenses/LICENSE-2.0",
                hash = "Apache-2.0" // Custom hash or identifier
            )
            // The last default license with a matching hash replaces each fallback. If there is no
            // match, the fallback with only a name and url is kept.
            for (license in defaultLibs.licenses) {
                // Three hash spellings are accepted for OFL.
                if (license.hash == "ofl" || license.hash == "OFL-1.1" || license.hash == "OFL") {
                    oflLicense = license
                }
                if (license.hash == "Apache-2.0") {
                    apacheLicense = license
                }
            }

            // Define your custom generic library entries
            val customLibraries = listOf(
                // Generic OFL-licensed font
                Library(
                    uniqueId = "generic_ofl_font",
                    artifactVersion = "1.0.0",
                    name = "Font Licenses OFL",
                    description = "This is a generic font licensed under the SIL Open Font License (OFL).",
                    website = null,
                    developers = persistentListOf(),
                    organization = null,
                    scm = null,
                    licenses = persistentSetOf(oflLicense),
                    funding = persistentSetOf()
                ),
                // Generic Apache-licensed library
                Library(
                    uniqueId = "generic_apache_license",
                    artifactVersion = "1.0.0",
                    name = "Font Licenses Apache 2.0",
                    description = "This is a generic library licensed under the Apache License 2.0.",
                    website = null,
                    developers = persistentListOf(),
                    organization = null,
                    scm = null,
                    licenses = persistentSetOf(apacheLicense),
                    funding = persistentSetOf()
                )
            )

            // Add custom generic libraries to the allLibraries list
            allLibraries.addAll(customLibraries)

            // Iterate through the default libraries and add each to allLibraries
            for (library in defaultLibs.libraries) {
                // The custom entries were added first, so they come before the defaults in the
                // list that is passed on.
                allLibraries.add(library)
            }

            // Build the new Libs instance with the combined list of libraries
            val mergedLibs = Libs(
                libraries = allLibraries.toImmutableList(), // Ensure the list is immutable
                licenses = defaultLibs.licenses // Retain the original licenses
            )

            // Configure and start the LibsActivity with the merged Libs instance. Inside let,
            // context is smart-cast to non-null, so it can be passed to start directly.
            LibsBuilder().withLibs(mergedLibs)  // Pass the merged Libs instance
                    .withSearchEnabled(true)  // Enable search functionality
                    .withLicenseShown(true)   // Display licenses in the library details
                    .withVersionShown(true)   // Display versions of the libraries
                    .withEdgeToEdge(true)
                    .withActivityTitle(activityTitle)
                    .start(context)
        }
    }

}
