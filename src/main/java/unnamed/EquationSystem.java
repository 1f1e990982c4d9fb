package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A linear constraint system over anchor positions. Constraints of strength {@link #FIXED} must
 * hold; weaker ones are kept as far as possible, each unit of error weighted ten times more per
 * strength level. {@link #minimize} solves it with the simplex method and stores each variable's
 * value in computedValue; an unconstrained variable gets 0.
 */
public class EquationSystem {
    /** Strength of constraints that must hold. */
    public static final int FIXED = 8;
    /**
     * Tolerance for treating pivot entries and reduced costs as zero.
     */
    private static final double EPSILON = 1e-9;

    private final ArrayList<EquationRow> rows = new ArrayList<>();

    /** The variable standing for an anchor's position, created on first use. */
    public EquationVariable createObjectVariable(WidgetAnchor anchor) {
        // Attached on first use, so one anchor always maps to one variable.
        if (anchor.variable == null) {
            anchor.variable = new EquationVariable();
        }
        return anchor.variable;
    }

    /** The solved position of an anchor, rounded; 0 if no solver has seen it. */
    public static int getObjectVariableValue(WidgetAnchor anchor) {
        EquationVariable variable = anchor.variable;
        // Adding 0.5 and truncating rounds non-negative values half up. Negative values move
        // toward zero: -2.7 becomes -2.
        return variable == null ? 0 : (int) (variable.computedValue + 0.5F);
    }

    public EquationRow createRow() {
        return new EquationRow();
    }

    public void addRow(EquationRow row) {
        rows.add(row);
    }

    /** variable = value, always kept. */
    public void addEquality(EquationVariable variable, int value) {
        EquationRow row = createRow();
        row.expression.add(variable, 1.0F);
        // Stores variable - value = 0.
        row.constant = -value;
        addRow(row);
    }

    /** a = b + margin at the given strength. */
    public void addConstraint(EquationVariable a, EquationVariable b, int margin, int strength) {
        addRow(difference(a, b, margin, strength, false));
    }

    /** a >= b + margin at the given strength. */
    public void addGreaterThan(EquationVariable a, EquationVariable b, int margin, int strength) {
        addRow(difference(a, b, margin, strength, true));
    }

    private EquationRow difference(EquationVariable a, EquationVariable b, int margin, int strength, boolean greaterThan) {
        EquationRow row = createRow();
        row.expression.add(a, 1.0F);
        row.expression.add(b, -1.0F);
        // Stores a - b - margin, held = 0 or, for greaterThan, >= 0.
        row.constant = -margin;
        row.strength = strength;
        row.greaterThan = greaterThan;
        return row;
    }

    /** Solves the system; returns false (values unchanged) when the fixed constraints conflict. */
    public boolean minimize() {
        Map<EquationVariable, Integer> index = new LinkedHashMap<>();
        int extra = 0;
        for (EquationRow row : rows) {
            for (EquationVariable variable : row.expression.terms.keySet()) {
                // LinkedHashMap assigns columns in first-seen order, so solving the same rows
                // gives the same columns.
                if (!index.containsKey(variable)) {
                    index.put(variable, index.size());
                }
            }
            boolean soft = row.strength < FIXED;
            // A >= row needs one surplus column. A soft equality needs two error columns (over and
            // under); a soft >= needs one. For example, a soft >= adds 2 and a hard equality adds
            // 0.
            extra += (row.greaterThan ? 1 : 0) + (soft ? (row.greaterThan ? 1 : 2) : 0);
        }
        int m = rows.size();
        // Each variable is split into a positive and a negative part, then slack and error columns.
        int n = 2 * index.size() + extra;
        // Plus one artificial column per row for phase one.
        int cols = n + m;
        double[][] table = new double[m][cols + 1];
        double[] cost = new double[cols];
        int column = 2 * index.size();
        for (int i = 0; i < m; i++) {
            EquationRow row = rows.get(i);
            double[] line = table[i];
            for (Map.Entry<EquationVariable, Float> term : row.expression.terms.entrySet()) {
                int at = 2 * index.get(term.getKey());
                // A free variable is x+ minus x-, both non-negative, so negative positions can be
                // represented.
                line[at] += term.getValue();
                line[at + 1] -= term.getValue();
            }
            if (row.greaterThan) {
                // expr + constant - surplus = 0 with surplus >= 0, which gives expr + constant >=
                // 0.
                line[column++] = -1.0;
            }
            if (row.strength < FIXED) {
                // Strength 3 weighs 1000 per unit of error; strengths below 0 are clamped to a
                // weight of 1.
                double weight = Math.pow(10.0, Math.max(0, row.strength));
                line[column] = 1.0;
                cost[column++] = weight;
                // A soft inequality only needs the error column that relaxes the shortfall.
                if (!row.greaterThan) {
                    line[column] = -1.0;
                    cost[column++] = weight;
                }
            }
            line[cols] = -row.constant;
            // Rows are negated to keep the right side non-negative, which the artificial starting
            // basis requires.
            if (line[cols] < 0.0) {
                for (int j = 0; j <= cols; j++) {
                    line[j] = -line[j];
                }
            }
        }
        int[] basis = new int[m];
        double[] phaseOne = new double[cols];
        for (int i = 0; i < m; i++) {
            // The artificial columns form the identity, giving a feasible starting basis.
            table[i][n + i] = 1.0;
            basis[i] = n + i;
            phaseOne[n + i] = 1.0;
        }
        // Phase one minimizes the sum of the artificial columns; every column may enter.
        run(table, basis, phaseOne, cols);
        for (int i = 0; i < m; i++) {
            // An artificial column left above zero means the fixed rows cannot all hold. This
            // returns before any computedValue is written.
            if (basis[i] >= n && table[i][cols] > 1e-6) {
                return false;
            }
        }
        // Move artificial columns still in the basis (at zero) out where possible.
        for (int i = 0; i < m; i++) {
            if (basis[i] >= n) {
                for (int j = 0; j < n; j++) {
                    if (Math.abs(table[i][j]) > EPSILON) {
                        // Any nonzero real column may replace it; a row with none is redundant,
                        // and its artificial stays at zero.
                        pivot(table, basis, i, j);
                        break;
                    }
                }
            }
        }
        // Phase two uses the real cost; the limit n keeps artificial columns from re-entering.
        run(table, basis, cost, n);
        double[] values = new double[cols];
        for (int i = 0; i < m; i++) {
            // Non-basic columns stay at 0.
            values[basis[i]] = table[i][cols];
        }
        for (Map.Entry<EquationVariable, Integer> entry : index.entrySet()) {
            int at = 2 * entry.getValue();
            // The value is the positive part minus the negative part.
            entry.getKey().computedValue = (float) (values[at] - values[at + 1]);
        }
        return true;
    }

    /** Simplex iterations (Bland's rule) minimizing cost, letting only columns below limit enter. */
    private static void run(double[][] table, int[] basis, double[] cost, int limit) {
        int m = table.length;
        int rhs = cost.length;
        // Capped at 50000 pivots; hitting the cap leaves the current basis as the result.
        for (int iteration = 0; iteration < 50000; iteration++) {
            int entering = -1;
            // Bland's rule: the lowest-index column with a negative reduced cost enters.
            for (int j = 0; j < limit && entering < 0; j++) {
                double reduced = cost[j];
                for (int i = 0; i < m; i++) {
                    reduced -= cost[basis[i]] * table[i][j];
                }
                if (reduced < -EPSILON) {
                    entering = j;
                }
            }
            if (entering < 0) {
                return;
            }
            int leaving = -1;
            double best = 0.0;
            for (int i = 0; i < m; i++) {
                double a = table[i][entering];
                if (a > EPSILON) {
                    double ratio = table[i][rhs] / a;
                    // The smallest ratio wins; ties go to the lowest basic column, which prevents
                    // cycling.
                    if (leaving < 0 || ratio < best - EPSILON || (ratio < best + EPSILON && basis[i] < basis[leaving])) {
                        leaving = i;
                        best = ratio;
                    }
                }
            }
            // No row limits the entering column, so iteration stops with the current basis.
            if (leaving < 0) {
                return;
            }
            pivot(table, basis, leaving, entering);
        }
    }

    private static void pivot(double[][] table, int[] basis, int row, int column) {
        double[] pivotRow = table[row];
        // Nonzero by the callers' EPSILON checks; it may be negative when called from the
        // artificial clean-up.
        double factor = pivotRow[column];
        for (int j = 0; j < pivotRow.length; j++) {
            pivotRow[j] /= factor;
        }
        for (int i = 0; i < table.length; i++) {
            double a = table[i][column];
            // Rows already zero in this column are skipped, since they would not change.
            if (i != row && a != 0.0) {
                double[] line = table[i];
                for (int j = 0; j < line.length; j++) {
                    line[j] -= a * pivotRow[j];
                }
            }
        }
        basis[row] = column;
    }
}
