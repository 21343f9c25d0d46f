/*
 * Navigation arguments for the schedule edit screen, holding a single dndEntityId read from a
 * Bundle; a missing key yields -1, which the edit view model takes to mean a new schedule.
 */
package dalnofen;

import android.os.Bundle;

import java.util.HashMap;

public final class DndEditFragmentArgs {
    public final HashMap values;

    public DndEditFragmentArgs() {
        this.values = new HashMap();
    }

    public static DndEditFragmentArgs fromBundle( Bundle bundle ) {
        DndEditFragmentArgs dndEditFragmentArgs = new DndEditFragmentArgs();
        bundle.setClassLoader( DndEditFragmentArgs.class.getClassLoader() );
        boolean containsKey = bundle.containsKey( "dndEntityId" );
        HashMap hashMap = dndEditFragmentArgs.values;
        if( containsKey ) {
            hashMap.put( "dndEntityId", Long.valueOf(bundle.getLong( "dndEntityId" )) );
        } else {
            // An absent id is stored as -1, so getDndEntityId never meets a missing key for
            // instances built here.
            hashMap.put( "dndEntityId", -1L );
        }
        return dndEditFragmentArgs;
    }

    public final boolean equals( Object obj ) {
        if( this == obj ) {
            return true;
        }
        if( obj == null || DndEditFragmentArgs.class != obj.getClass() ) {
            return false;
        }
        DndEditFragmentArgs dndEditFragmentArgs = ( DndEditFragmentArgs ) obj;
        return this.values.containsKey( "dndEntityId" ) == dndEditFragmentArgs.values.containsKey( "dndEntityId" ) && getDndEntityId() == dndEditFragmentArgs.getDndEntityId();
    }

    public final long getDndEntityId() {
        return ( ( Long ) this.values.get( "dndEntityId" ) ).longValue();
    }

    public final int hashCode() {
        // Standard long hash folded to int: id 5 gives 31 + 5 = 36, and id -1 gives 31 because its
        // high and low halves cancel.
        return 31 + ( (int) ( getDndEntityId() ^ ( getDndEntityId() >>> 32 ) ) );
    }

    public final String toString() {
        return "DndEditFragmentArgs{dndEntityId=" + getDndEntityId() + "}";
    }
}
