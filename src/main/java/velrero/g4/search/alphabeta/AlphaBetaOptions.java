/*
 * Holds search switches; board cycle checking stays off unless it is set to true.
 */
package velrero.g4.search.alphabeta;

public class AlphaBetaOptions
{
    private Boolean enableBoardCycleCheck = false;

    public Boolean getEnableBoardCycleCheck()
    {
        return enableBoardCycleCheck;
    }

    public void setEnableBoardCycleCheck(Boolean enableBoardCycleCheck)
    {
        this.enableBoardCycleCheck = enableBoardCycleCheck;
    }
}
