/*
 * Combines two values into one string, the first and second joined by ", ", so it can serve
 * wherever a BinaryOperator is expected, such as a stream reduction.
 */
package app.core2;

import hu.selronia.quatedex.MiBandSupport$MiBandBluetoothGattCallback;

import java.util.function.BinaryOperator;

final public class JoinWithComma implements BinaryOperator {

    @Override
    public final Object apply(Object value, Object value2) {
        // Both arguments are cast to String, so any other argument type throws ClassCastException
        // before the join.
        String first = (String) value;
        String second = (String) value2;
        Object waitLock = MiBandSupport$MiBandBluetoothGattCallback.waitLock;
        return text.TextJoiner.join(first, ", ", second);
    }
}
