/*
 * Finds lines of three or more same-type jewels on the maze, marks them for clearing and decides
 * which special jewels to create. A horizontal pass and then a vertical pass walk the grid. From
 * each start cell, Search_Fun follows a run recursively, sharing the cursor, run length and flag
 * bits through fields. Each cell of a finished run gets a clear bit for the scan direction, which
 * lets the vertical pass see crossings with horizontal runs. Combo numbers come from CCExec_Combo.
 * A run of 4, a run of 5 or a crossing sets a bit in a cell's m_Flag and calls CCExec_RanBlitz.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCDEF;

/*---------------------------------------------------------------------------------------------------]
|  Function : CCCHK_Same()
|  Task     : 寶石檢查相同管理
|  Note     :
|  Work     :
[---------------------------------------------------------------------------------------------------*/
public class CCCHK_Same
{
	/**
	 * The maze that owns this checker; only its cCombo is used here, to count combos.
	 */
	public CCMaze cMaze;
	/**
	 * Shared cursor: the JewelsCheck loops use these fields as loop variables, and Search_Fun
	 * moves them, so after a search the loop resumes just past where the run stopped.
	 */
	public int	m_Search_R;		//尋找列位置
	public int	m_Search_C;		//尋找行位置
	public int	m_Search_Dire;	//尋找方向

	public int m_Search_Type;
	/**
	 * Length of the current run; after the recursion unwinds it holds the full length, so every
	 * cell of the run sees the same total.
	 */
	public int m_Search_Count;	//尋找個數
	/**
	 * OR of bits gathered from the run's cells: 6 when any cell was already cleared in the other
	 * direction, 0x100 when any cell carries bit 0x100.
	 */
	public int	m_Flag;
	public int m_Combo;

	public CCCHK_Same(CCMaze cMaze)
	{
		this.cMaze=cMaze;
	}
/*---------------------------------------------------------------------------------------------------]
|  Function : JewelsCheck()
|  Task     : 寶石檢查
|  Work     :
|  Note     :
[---------------------------------------------------------------------------------------------------*/
	private void JewelsCheck()
	{
		for(m_Search_Dire=CCDEF.DIRE_H,m_Search_R=CCMaze.m_Beg_R;m_Search_R<CCMaze.m_Map_R;m_Search_R++)
		{
			for(m_Search_C=CCMaze.m_Beg_C;m_Search_C<CCMaze.m_Map_C;m_Search_C++)
			{
				// Fresh run state for each start cell; a type of -1 lets the first jewel decide
				// the run's type.
				m_Flag = 0;
				m_Search_Count = 0;
				m_Search_Type = -1;
				Search_Fun();
			}
		}
		// The vertical pass runs second, so horizontal clear bits already exist when it checks for
		// crossings.
		for(m_Search_Dire=CCDEF.DIRE_V,m_Search_C=CCMaze.m_Beg_C;m_Search_C<CCMaze.m_Map_C;m_Search_C++)
		{
			for(m_Search_R=CCMaze.m_Beg_R;m_Search_R<CCMaze.m_Map_R;m_Search_R++)
			{
				m_Flag = 0;
				m_Search_Count = 0;
				m_Search_Type = -1;
				Search_Fun();
			}
		}
	}
	
/**********************************************************************************************************]
|  Function : Next_Pos()
|  Task     : 取得下一個座標
|  Work     :
|  Note     :
[**********************************************************************************************************/
    private boolean Next_Pos()
    {
        if (m_Search_Dire == CCDEF.DIRE_H && m_Search_C < CCMaze.m_Map_C - 1) { m_Search_C++; return true; }
        if (m_Search_Dire == CCDEF.DIRE_V && m_Search_R < CCMaze.m_Map_R - 1) { m_Search_R++; return true; }
        return false;
    }

/**********************************************************************************************************]
|  Function : Prev_Pos()
|  Task     : 取得上一個座標
|  Work     :
|  Note     :
[**********************************************************************************************************/
    private boolean Prev_Pos()
    {
        if (m_Search_Dire == CCDEF.DIRE_H && m_Search_C >= 1) { m_Search_C--; return true; }
        if (m_Search_Dire == CCDEF.DIRE_V && m_Search_R >= 1) { m_Search_R--; return true; }
        return false;
    }

/**********************************************************************************************************]
|  Function : Search_Fun()
|  Task     : 尋找相同
|  Work     :
|  Note     :
[**********************************************************************************************************/
    private void Search_Fun()
    {
    	//通過全域變數複製離開
		int row = m_Search_R,col = m_Search_C;
		// Run length before this cell; it is 0 only on the run's first cell, which alone adds a
		// combo and, without a 0x100 cell in the run, gets the special.
		int temp_Count = m_Search_Count;

		int typ_Stone = getJewelsType(row, col);//目標寶石種類
        if (CCJewels.IsNoMatch(typ_Stone)) return;
        if (m_Search_Type == -1) m_Search_Type = typ_Stone;
        if(typ_Stone== -1) return;
        // A different type ends the run; stepping back leaves the cursor on the last match, so the
        // caller's ++ starts the next scan on this cell. Example: A A A B from column 0 leaves the
        // cursor at 2, and the next scan starts at 3.
        if (m_Search_Type != typ_Stone){ Prev_Pos(); return; }

        //非ON的部件忽略
        if(CCMaze.getCellCtrl(m_Search_R, m_Search_C)!=3) return;

        m_Search_Count++;
        chkFlag(m_Search_R,m_Search_C);

        // Recursion walks the rest of the run; the cells then act on the result in reverse order,
        // last cell first.
        if (Next_Pos()) Search_Fun();
        //排好了開始做對應的事
        if (m_Search_Count >= 3)
        {
            setClearFlag(row,col);

            // A run that crosses an already cleared run of the other direction skips combo
            // scoring, so an L or T shape is scored once.
            if ((m_Flag & 6) != 6)
            {
                m_Combo = CCExec_Combo.getComboCount();//記錄當前連擊數
                CCExec_Score.setJewelsCombo(row, col, m_Combo);
                if(temp_Count == 0)
                {
                	cMaze.cCombo.AddCombo();//增加連擊計數(水平/垂直可能會有重複的)
                }
            }

            // A cell whose m_Prop is 1, 3, 4 or 5 never receives a new special.
            if (CCMaze.cJewels[row][col].m_Prop == 1) return;
            if (CCMaze.cJewels[row][col].m_Prop == 3) return;
            if (CCMaze.cJewels[row][col].m_Prop == 4) return;
            if (CCMaze.cJewels[row][col].m_Prop == 5) return;
            //5以上出現雷射
            if (m_Search_Count >= 5)
            {
                // When the run contains a cell with bit 0x100, the special goes on that cell
                // instead of on the run's first cell.
                if ((m_Flag & 0x100) == 0x100)//曾生成過雷射
                {
                    if ((CCMaze.cJewels[row][col].m_Flag & 0x100) == 0x100)
                    {
                        setJewelsProp(row, col, 128);//出現本體雷射
                    }
                    return;
                }
                if (temp_Count == 0) setJewelsProp(row, col, 128);//出現本體雷射
                return;
            }
            //4個出現滾輪砲
            else if (m_Search_Count == 4)
            {
                if ((m_Flag & 0x100) == 0x100)//曾生成過雷射
                {
                    if ((CCMaze.cJewels[row][col].m_Flag & 0x100) == 0x100)
                    {
                        setJewelsProp(row, col, 64);//出現本體滾輪砲
                    }
                    return;
                }
                if (temp_Count == 0) setJewelsProp(row, col, 64);//出現本體滾輪砲
                return;
            }
            //水平及垂直同時消除出現雷射
            else if ((m_Flag & 6) == 6)
            {
                // A three-run crossing the other direction: only the intersection cell, carrying
                // both clear bits 2 and 4, gets bit 128.
                if ((CCMaze.cJewels[row][col].m_Flag & 6) == 6) //水平及垂直清除判斷(生成體)
                {
                    setJewelsProp(row, col, 128);
                }
            }
        }
    }

// #region Jewels - 設定清除

	private void chkFlag(int row,int col)
	{
		//m_Search_Dire == 7水平移動 m_Search_Dire == 8垂直移動
		if (m_Search_Dire == CCDEF.DIRE_H && (CCMaze.cJewels[row][col].m_Flag & 4) == 4) m_Flag |= 6;
		// Looks for the bit that the opposite scan sets in setClearFlag: a horizontal scan checks
		// bit 4, a vertical scan checks bit 2.
		if (m_Search_Dire == CCDEF.DIRE_V && (CCMaze.cJewels[row][col].m_Flag & 2) == 2) m_Flag |= 6;
		if ((CCMaze.cJewels[row][col].m_Flag & 0x100) == 0x100) m_Flag |= 0x100;
	}

	private void setClearFlag(int row,int col)
	{
		if (m_Search_Dire == CCDEF.DIRE_H) CCMaze.cJewels[row][col].m_Flag |= 2;
		if (m_Search_Dire == CCDEF.DIRE_V) CCMaze.cJewels[row][col].m_Flag |= 4;
	}

	private void setJewelsProp(int row,int col,int prop)
	{
		// The special is stored as a bit in m_Flag; 128 passes 2 and 64 passes 1 to
		// CCExec_RanBlitz.setMakeRanThunder.
		CCMaze.cJewels[row][col].m_Flag |= prop;
		 if(prop==128)
		 {
			 CCExec_RanBlitz.setMakeRanThunder(2);
		 }
		 if(prop==64)
		 {
			 CCExec_RanBlitz.setMakeRanThunder(1);
		 }
	}

/**********************************************************************************************************]
|  Function : Main()
|  Task     : 寶石
|  Work     :
|  Note     :
[**********************************************************************************************************/
	public void Main()
	{

		JewelsCheck();
	}

	public int getJewelsType(int row,int col)
	{
		// Returns -1 for a cell that can't join a run: getCellType gives -1, or the jewel's m_Ctrl
		// isn't 3.
		if (CCMaze.getCellType(row, col, true, false) == -1) return -1;
        if (CCMaze.cJewels[row][col].m_Ctrl != 3) return -1;
        return CCMaze.cJewels[row][col].m_Type;
    }
}
