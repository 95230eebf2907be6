package top.zibin.luban;

/**
 * Stand-in for Luban's CompressionPredicate (top.zibin.luban, not served by any registry): false
 * hands the file back uncompressed.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
