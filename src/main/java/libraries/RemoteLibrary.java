package libraries;

import pages.ContentPage;
import pages.Thumbnail;
import pages.Thumbnailable;

/**
 * A library kept on GitHub as owner/name. Its licence text is fetched when it is not given.
 */
public final class RemoteLibrary extends ContentPage implements Thumbnailable {
    public final String repository;

    public RemoteLibrary(String repository, String author, Thumbnail license) {
        super(repository.substring(repository.indexOf('/') + 1), author, license);
        this.repository = repository;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public boolean isCached() {
        return thumbnail.description != null;
    }

    @Override
    public String getUrl() {
        return "https://github.com/" + repository;
    }

    @Override
    public Thumbnail getThumbnail() {
        return thumbnail;
    }
}
