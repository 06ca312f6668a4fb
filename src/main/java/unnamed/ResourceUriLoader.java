/*
 * Glide model loader that turns an Android resource id into an android.resource URI and hands it
 * to a wrapped URI loader for the actual data. The nested factories choose the data type.
 * UriFactory returns the URI itself through a unit loader, while the others ask Glide's
 * MultiModelLoaderFactory for a Uri loader that produces a ParcelFileDescriptor, an InputStream or
 * an AssetFileDescriptor. An id the resources cannot resolve yields null load data rather than an
 * exception.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UnitModelLoader;

import java.io.InputStream;

public class ResourceUriLoader<Data> implements ModelLoader<Integer, Data> {

    public final Resources resources;
    public final ModelLoader<Uri, Data> uriLoader;

    public ResourceUriLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    /**
     * Every integer is claimed here. Invalid ids are filtered out later, when buildLoadData gets a
     * null URI.
     */
    @Override
    public boolean handles(Integer resourceId) {
        return true;
    }

    /**
     * Returns null when the id cannot be resolved, which tells Glide this loader has no data for
     * the model. Otherwise the width, height and options pass to the URI loader unchanged.
     */
    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Integer resourceId, int width, int height, Options options) {
        Uri resourceUri = toUri(resourceId);
        if (resourceUri == null) {
            return null;
        }
        return uriLoader.buildLoadData(resourceUri, width, height, options);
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

    public static class UriFactory implements ModelLoaderFactory<Integer, Uri> {

        public final Resources resources;

        public UriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, Uri> build(MultiModelLoaderFactory m) {
            // The unit loader passes the URI through as the data, so this chain ends with the URI
            // rather than the resource's contents.
            return new ResourceUriLoader<>(resources, UnitModelLoader.getInstance());
        }

        /**
         * There is nothing to release, since the factory holds only the Resources.
         */
        @Override
        public void teardown() {
        }
    }


    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {

        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(MultiModelLoaderFactory m) {
            return new ResourceUriLoader<>(resources, m.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public InputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory m) {
            return new ResourceUriLoader<>(resources, m.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory m) {
            return new ResourceUriLoader<>(resources, m.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }
}
