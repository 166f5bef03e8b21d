package app.util.decoder;

import ads.core.data.info.log.PathResolver;

public class StringDecoder {

    public static String decode(String input) {
        return PathResolver.prefixPath(input);
    }

}
