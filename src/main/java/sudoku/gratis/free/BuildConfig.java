package sudoku.gratis.free;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
