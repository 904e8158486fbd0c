/*
 * Iterative-deepening alpha-beta cat player under its own display name.
 */
package velrero.g4;

public class Group4CatPlayerFinal extends Group4CatPlayerABIDD
{
    @Override
    public String getName() {
        return "Group 4 Cat Final";
    }
}
