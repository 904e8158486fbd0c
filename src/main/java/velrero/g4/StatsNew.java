package velrero.g4;

import velrero.g4.data.GameState;
import velrero.g4.data.Point;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class StatsNew {
    private static Logger logger = Logger.getLogger(StatsNew.class);

    public static Double cubedSumOfCatsInColumnsAndRows(GameState s){
        return Util.cubedSum(s.getBoard().countCatsInColumns()) + Util.cubedSum(s.getBoard().countCatsInRows());
    }

    /**
     * Return the number of cats in each quadrant of the board.
     * @param s
     * @return
     */
    public static Integer[] catsPerQuadrant(GameState s){
        Integer[] result = new Integer[4];
        for (int i = 0; i < 4; i++){
            result[i] = s.getBoard().countPieceInQuadrant(i + 1, 1);
        }
        return result;
    }
    
    /**
     * Return the maximum total spaces to move each cat can make.
     * @param s
     * @return
     */
    public static Integer[] totalSpacesNearCats(GameState s){
        // Holds at most five entries, one per cat in list order. Slots beyond the number of cats
        // stay null.
        Integer[] spaces = new Integer[5];
        ArrayList<Point> allPoints = s.getBoard().locationsOfPiece(1);
        for (int i = 0; i < allPoints.size(); i++){
            Point p = allPoints.get(i);            
            int x = p.x;
            int y = p.y;
            // Counts the 8-neighbour cells on the 7x7 board (edges at 0 and 6): corners 3, edges 5,
            // interior 8.
            if(x == 0){
                if(y == 0){
                    spaces[i] = 3;
                } else if(y == 6){
                    spaces[i] = 3;
                } else {
                    spaces[i] = 5;
                }
            } else if (x == 6){
                if(y == 0){
                    spaces[i] = 3;
                } else if(y == 6){
                    spaces[i] = 3;
                } else {
                    spaces[i] = 5;
                }
            } else if(y == 0 || y == 6){
                spaces[i] = 5;
            } else {
                spaces[i] = 8;
            }
        }
        return spaces;
    }
    
    /**
     * Return a hash map that contains the cat index as the key, and the 
     * hash map value will be a map with the key equal to distance from target
     * dog and the value is the point of the target dog on the board.
     * @param s
     * @return
     */
    public static HashMap<Integer, HashMap<Double, Point>> getCatDogDistance(GameState s) {
        HashMap<Integer, HashMap<Double, Point>> result = new HashMap<Integer, HashMap<Double, Point>>();
        ArrayList<Point> allCatPoints = s.getBoard().locationsOfCats();
        ArrayList<Point> allDogPoints = s.getBoard().locationsOfDogs();

        // Needs at least five cat locations; fewer would make get(i) throw.
        for (int i = 0; i < 5; i++) {
            Point cp = allCatPoints.get(i);
            // The start value of 100 is larger than any distance on the board, so the first target
            // always replaces it.
            double smallestDistance = 100.0;

            for (Point dp : allDogPoints) {
                double distance = s.getBoard().distance(cp, dp);
                if (distance < smallestDistance) {
                    smallestDistance = distance;
                    HashMap<Double, Point> map = new HashMap<Double, Point>();
                    map.put(smallestDistance, new Point(dp.x, dp.y));
                    result.put(i, map);
                }
            }
        }

        return result;
    }
    
    /**
     * Return true if either cats in columns or cats in row = 3
     * This will help determine if a column or row should be preserved
     * from the view of cat to keep from losing game. 
     * @return
     */
    public static boolean loseGame(GameState s){
        boolean result = false;
        
        //Get list from columns and rows and check if there's 3
        int col [] = s.getBoard().countCatsInColumns();
        int row [] = s.getBoard().countCatsInRows();
        // Checks seven columns and seven rows. Only an exact count of 3 counts.
        for (int i = 0; i < 7; i++){
            if(col[i] == 3 || row[i] == 3){
                result = true;
            }
        }
        
        return result;
    }
    
    /**
     * Columns holding exactly two cats. Rows are handled the same way below.
     */
    public static ArrayList<Integer> getColumnIslands(GameState s){
        ArrayList<Integer> result = new ArrayList<Integer>();
        int col[] = s.getBoard().countCatsInColumns();
        for(int i = 0; i < 7; i++){
            if(col[i] == 2){
                result.add(i);
            }
        }
        return result;
    }
    
    public static ArrayList<Integer> getRowIslands(GameState s){
        ArrayList<Integer> result = new ArrayList<Integer>();
        int row[] = s.getBoard().countCatsInRows();
        for(int i = 0; i < 7; i++){
            if(row[i] == 2){
                result.add(i);
            }
        }
        return result;
    }
    
    /**
     * Same as Stats.ratioOfEmptySpacesAroundCats.
     */
    public static Double ratioOfEmptySpacesAroundCats(GameState s){
        ArrayList<Point> locations = s.getBoard().locationsOfCats();

        int totalSpaces = 0;
        int emptySpaces = 0;

        for (Point loc : locations){
            ArrayList<Point> validAround = Util.pointsSurroundingPointInBounds(loc);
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
