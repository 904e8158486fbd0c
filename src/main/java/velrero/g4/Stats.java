/*
 * Computes board features for the group 4 utilities: how crowded cat lines are, how open the cells
 * around the cats are, and how far the dogs are from the centre.
 */
package velrero.g4;

import velrero.g4.data.GameState;
import velrero.g4.data.Point;

import java.util.ArrayList;

public class Stats {
    
    public static Double cubedSumOfCatsInColumnsAndRows(GameState s){
        // Cubing weighs crowded lines heavily: column counts 3 and 1 give 27 + 1 = 28, while 2 and
        // 2 give only 8 + 8 = 16.
        return Util.cubedSum(s.getBoard().countCatsInColumns()) + Util.cubedSum(s.getBoard().countCatsInRows());
    }
    
    public static Double ratioOfEmptySpacesAroundCats(GameState s){
        ArrayList<Point> locations = s.getBoard().locationsOfCats();

        int totalSpaces = 0;
        int emptySpaces = 0;

        for (Point loc : locations){
            ArrayList<Point> validAround = Util.pointsSurroundingPointInBounds(loc);
            // Each cat adds its in-bounds neighbours, 3 in a corner and 8 inside, so a cell next
            // to two cats counts twice.
            totalSpaces += validAround.size();
            emptySpaces += s.getBoard().countOfEmptiesAtLocations(validAround);
        }
        //if there are no spaces around the cats at all, treat as 0%
        if (totalSpaces == 0){
            return 0D;
        } else {
            return (double) emptySpaces / totalSpaces;
        }
    }
    
    public static int sumOfManhattanDistanceOfDogsFromCenter(GameState s){
        int sum = 0;
        Point center = new Point(3, 3);
        for (Point pt : s.getBoard().locationsOfDogs()){
           sum +=  Util.manhattanDistance(pt, center);
        }
        return sum;
    }
}
