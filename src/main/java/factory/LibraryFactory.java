/*
 * Builds a RemoteLibrary from an "owner/name" string: the owner becomes the author, and the
 * licence has no text yet, only the URL of the raw LICENSE file on master.
 */
package factory;

import libraries.RemoteLibrary;
import licenselist.License;

public final class LibraryFactory {

    public static RemoteLibrary fromGitHub(String repository, String licenseName) {
        // A string with no slash gives indexOf -1, so substring throws
        // StringIndexOutOfBoundsException.
        String owner = repository.substring(0, repository.indexOf('/'));
        License license = new License(licenseName, null,
                "https://raw.githubusercontent.com/" + repository + "/master/LICENSE");
        return new RemoteLibrary(repository, owner, license);
    }
}
