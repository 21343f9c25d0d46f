/*
 * Returns an object chosen by the id fixed at construction. Id 0 gives the ModuleInstance from
 * ModuleRegistry after a null check, id 1 a new ChunkWriter with fixedMode false, and id 2 a new
 * FetchDataHandler with started false.
 */
package di;

import checks.NullChecks;

import app.core2.ChunkWriter;
import app.core2.FetchDataHandler;

import modules.ModuleInstance;
import modules.ModuleRegistry;

import provider.Provider2;

public final class SwitchProvider implements Provider2 {
    public final int switchingId;

    public SwitchProvider(int switchingId) {
        this.switchingId = switchingId;
    }

    @Override
    public final Object get() {
        int id = this.switchingId;
        if (id == 0) {
            ModuleInstance moduleInstance = (ModuleInstance) ModuleRegistry.instance.value;
            NullChecks.checkNotNull(moduleInstance);
            return moduleInstance;
        }
        if (id == 1) {
            ChunkWriter chunkWriter = new ChunkWriter();
            chunkWriter.fixedMode = false;
            return chunkWriter;
        }
        if (id == 2) {
            FetchDataHandler fetchDataHandler = new FetchDataHandler();
            fetchDataHandler.started = false;
            return fetchDataHandler;
        }
        // Any other id, such as 3, throws AssertionError carrying that id.
        throw new AssertionError(id);
    }
}
