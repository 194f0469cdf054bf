// Stand-in for the Bukkit 1.8 API, which no registry here serves: only what the plug-in calls.
package org.bukkit.block;

public class Sign implements BlockState {

    private final Block block;
    private final String[] lines;

    Sign(Block block) {
        this.block = block;
        lines = block.lines.clone();
    }

    public String getLine(int index) {
        return lines[index];
    }

    public boolean update() {
        System.arraycopy(lines, 0, block.lines, 0, lines.length);
        return true;
    }
}
