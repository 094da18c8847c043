/*
 * Keeps a saved game as a serializable pair: the level, fixed when it is made, and the cells,
 * which stay null until setNodesDataCache is called.
 */
package sudoku.gratis.free.render;

import java.io.Serializable;

/**
 * A saved game: its level and the state of its cells.
 */
public class SudokuDataCache implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int level;
	private NodeDataCache[][] nodesDataCache = null;

	public SudokuDataCache(int level) {
		this.level = level;
	}

	public NodeDataCache[][] getNodesDataCache() {
		return nodesDataCache;
	}

	public void setNodesDataCache(NodeDataCache[][] nodesDataCache) {
		this.nodesDataCache = nodesDataCache;
	}
}
