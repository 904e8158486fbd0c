/*
 * Tracks a millisecond budget: the constructor stores it, start records the wall-clock time, and
 * isDone compares the time elapsed since then with the budget. All clock reads go through time,
 * which a subclass can override.
 */
package velrero.g4;

public class CountdownTimer {
    private Long millisecondsOnClock;
    private Long startTime;
    
    public CountdownTimer(Long millisecondsOnClock){
        setMillisecondsOnClock(millisecondsOnClock);
    }
    
    public void start(){
        setStartTime(time());
    }
    
    public Boolean isDone(){
        // Strictly greater, so with 1000 ms on the clock, 1000 ms elapsed is not done but 1001 is.
        // start must run first, because timeSinceStart unboxes the start time.
        if (getMillisecondsOnClock() < timeSinceStart()){
            return true;
        } else {
            return false;
        }
    }
    
    protected Long time(){
        return System.currentTimeMillis();
    }
    
    protected Long timeSinceStart(){
        return time() - getStartTime();
    }


    /**
     * @return the startTime
     */
    protected Long getStartTime() {
        return startTime;
    }


    /**
     * @param startTime the startTime to set
     */
    protected void setStartTime(Long startTime) {
        this.startTime = startTime;
    }


    /**
     * @return the millisecondsOnClock
     */
    protected Long getMillisecondsOnClock() {
        return millisecondsOnClock;
    }


    /**
     * @param millisecondsOnClock the millisecondsOnClock to set
     */
    protected void setMillisecondsOnClock(Long millisecondsOnClock) {
        this.millisecondsOnClock = millisecondsOnClock;
    }
}
