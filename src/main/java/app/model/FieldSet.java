/*
 * Holds five strings. Only epsilon lacks a setter, so it changes only through the five-argument
 * constructor.
 */
package app.model;

public class FieldSet {

    private String alpha;
    private String beta;
    private String gamma;
    private String delta;
    private String epsilon;

    /**
     * Leaves all five fields null.
     */
    public FieldSet() { }

    public FieldSet(String alpha, String beta, String gamma, String delta, String epsilon) {
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.delta = delta;
        this.epsilon = epsilon;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    /**
     * No setEpsilon exists, so this value is fixed after construction.
     */
    public String getEpsilon() {
        return epsilon;
    }

    public void setGamma(String gamma) {
        this.gamma = gamma;
    }

    public String getGamma() {
        return gamma;
    }

    public void setBeta(String beta) {
        this.beta = beta;
    }

    public String getBeta() {
        return beta;
    }
}
