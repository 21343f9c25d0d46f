/*
 * Links a source class and a target class to the ChartAdapter that decodes between them.
 */
package transcode;

import codec.ChartAdapter;

public final class TypeBinding {

    public final Class fromClass;

    public final Class toClass;

    public final ChartAdapter decoder;

    public TypeBinding(Class fromClass, Class toClass, ChartAdapter decoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.decoder = decoder;
    }
}
