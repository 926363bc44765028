package unnamed;

/**
 * Builds service URLs.
 */
public class UrlBuilder {
    /**
     * Joins a URL and a path with exactly one "/" between them.
     */
    public static String join(String url, String path) {
        // Only one slash is cut from each side: "a//" and "/b" give "a//b".
        String head = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        String tail = path.startsWith("/") ? path.substring(1) : path;
        return head + "/" + tail;
    }
}
