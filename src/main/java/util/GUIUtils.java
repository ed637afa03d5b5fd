package util;

// The class through whose class loader util finds its bundled resources
public class GUIUtils {
}
