package unnamed;

public final class GifOptions {

    public static final OptionKey<DecodeMode> DECODE_FORMAT
            = OptionKey.withDefault("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeMode.DEFAULT);

    public static final OptionKey<Boolean> DISABLE_ANIMATION
            = OptionKey.withDefault("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);

}
