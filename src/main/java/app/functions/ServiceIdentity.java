/*
 * Bundles a project id, region and function name into one value whose fields are all final and set
 * only by the constructor.
 */
package app.functions;

public final class ServiceIdentity {
    public final String projectId;
    public final String region;
    public final String functionName;


    public ServiceIdentity(String projectId,
                           String region,
                           String functionName) {
        this.projectId = projectId;
        this.region = region;
        this.functionName = functionName;
    }
}
