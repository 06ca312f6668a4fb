package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

public class ResourceUriLoader<Data> implements SourceLoader<Integer, Data> {

    public final Resources resources;
    public final SourceLoader<Uri, Data> uriLoader;

    public ResourceUriLoader(Resources resources, SourceLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean accepts(Integer resourceId) {
        return true;
    }

    @Override
    public SourceLoader.LoadResult<Data> buildLoadResult(Integer resourceId, int width, int height, LoadOptions options) {
        Uri resourceUri = toUri(resourceId);
        if (resourceUri == null) {
            return null;
        }
        return uriLoader.buildLoadResult(resourceUri, width, height, options);
    }


    public final Uri toUri(Integer resourceId) {
        try {
            return Uri.parse("android.resource://"
                    + resources.getResourcePackageName(resourceId)
                    + '/'
                    + resources.getResourceTypeName(resourceId)
                    + '/'
                    + resources.getResourceEntryName(resourceId));
        } catch (Resources.NotFoundException e) {
            if (Log.isLoggable("ResourceLoader", Log.WARN)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
            }
            return null;
        }
    }

    public static class UriFactory implements SourceLoaderFactory<Integer, Uri> {

        public final Resources resources;

        public UriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public SourceLoader<Integer, Uri> create(LoaderRegistry m) {
            return new ResourceUriLoader<>(resources, IdentityLoader.getInstance());
        }
    }


    public static class ParcelFileDescriptorFactory implements SourceLoaderFactory<Integer, ParcelFileDescriptor> {

        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public SourceLoader<Integer, ParcelFileDescriptor> create(LoaderRegistry m) {
            return new ResourceUriLoader<>(resources, m.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static class InputStreamFactory implements SourceLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public InputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public SourceLoader<Integer, InputStream> create(LoaderRegistry m) {
            return new ResourceUriLoader<>(resources, m.build(Uri.class, InputStream.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements SourceLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public SourceLoader<Integer, AssetFileDescriptor> create(LoaderRegistry m) {
            return new ResourceUriLoader<>(resources, m.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
