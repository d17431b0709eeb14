/*
 * Turns queued game messages into on-screen effects each time MsgLoop runs. MsgLoop walks the
 * CCGameRenderer.cMSG queue by index. For each message id it asks the CCActEff pool given to the
 * constructor for a slot through CreatEff, then sets that slot's frame list, motion, depth and
 * spare int/float fields, often playing a sound too. Some ids also change game state: the score
 * and combo messages add to CCMaze.m_CurScore and the no-more-move message sets CCExec_NoMove,
 * each only while CCGame.g_CurState is STATE_RUNNING. Fragment effects get a random flight from
 * SetParabola, and after the pass the whole queue is emptied.
 */
package com.game.JewelsStar2.PlayAct;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.C_MSG;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Game.CCExec_Combo;
import com.game.JewelsStar2.Game.CCExec_NoMove;
import com.game.JewelsStar2.Game.CCExec_Score;
import com.game.JewelsStar2.Game.CCJewels;
import com.game.JewelsStar2.Game.CCMaze;

public class CCActMsg {
    /**
     * Entry count shared by the four motion tables below, and the bound passed to CCPUB.Random
     * when indexing them.
     */
    public static final int STONETBLMAX = 8;
    /**
     * Each table is indexed by its own Random(STONETBLMAX). X steps are symmetric about zero, Y steps are
     * all upward with growing strength, and YAdc is the per-frame gravity.
     */
    public static final float XIncTBL[] =
    {
        -2.0F, -1.5F, -1.0F, -0.5F, 0.5F, 1.0F, 1.5F, 2.0F
    };
    /**
     * Upward start speeds, from -3.5 to -5.25 in steps of 0.25.
     */
    public static final float YIncTBL[] =
    {
        -3.5F, -3.75F, -4F, -4.25F, -4.5F, -4.75F, -5F, -5.25F
    };
    /**
     * Gravity values from 0.12 to 0.155; a fragment with YInc -4 and YAdc 0.125 stops rising after
     * 32 frames.
     */
    public static final float YAdcTBL[] =
    {
        0.12F, 0.125F, 0.13F, 0.135F, 0.14F, 0.145F, 0.15F, 0.155F
    };
    /**
     * Spin values stored in mFloat1 by SetParabola, symmetric about zero, so fragments turn either
     * way.
     */
    public static final float AngleTBL[] =
    {
        -8F, -6F, -4F, -2F, 2.0F, 4F, 6F, 8F
    };
    /**
     * Effect pool that every case fills through CreatEff; a returned index of -1 means no slot was
     * given and that effect is skipped.
     */
    public CCActEff cActEff;

    /**
     * The four motion values are picked independently, so each fragment gets its own arc and spin.
     * Every table has STONETBLMAX (8) entries.
     */
    private void SetParabola(com.game.JewelsStar2.PlayAct.CCActEff.CCEff cceff)
    {
        cceff.cPlayAct.mXInc = XIncTBL[CCPUB.Random(STONETBLMAX)];
        cceff.cPlayAct.mYInc = YIncTBL[CCPUB.Random(STONETBLMAX)];
        cceff.cPlayAct.mYAdc = YAdcTBL[CCPUB.Random(STONETBLMAX)];
        cceff.mFloat1 = AngleTBL[CCPUB.Random(STONETBLMAX)];
    }

    /**
     * Keeps the pool reference; MsgLoop and SetParabola both write into it, so it must be set
     * before MsgLoop is called.
     */
    public CCActMsg(CCActEff cacteff)
    {
        cActEff = cacteff;
    }

    public void MsgLoop()
    {
        // Messages are read by position and not removed one by one; the queue stays intact until
        // the single clear after the loop.
        int i = CCGameRenderer.cMSG.GetMessageQueueLength();
        // the queue length is re-read each pass, messages posted while looping are handled too
        for(int j = 0; j < i; i = CCGameRenderer.cMSG.GetMessageQueueLength(), j++)
        {
            C_MSG c_msg = CCGameRenderer.cMSG.GetMessage(j);
            // effIndex starts as the message id and is then overwritten with the slot index from
            // CreatEff, so later code that still needs the id reads GetMsgMessage again.
            int effIndex = c_msg.GetMsgMessage();
            int effX = c_msg.GetwParam1();
            int effY = c_msg.GetwParam2();
            // wParam3 is narrowed to int here; only the throw case reads it, as a jewel type.
            int jewelType = (int)c_msg.GetwParam3();
            int cursorX = c_msg.GetCursorX();
            int cursorY = c_msg.GetCursorY();
            switch(effIndex)
            {
            // Unknown ids create nothing but are still removed by the clear at the end.
            default:
                break;

            case CCActEff.T_MENUSTAR:
                // Menu stars ignore the message coordinates and take a random spot offset by 50
                // horizontally and 10 vertically.
                effX = CCPUB.Random(380) + 50;
                effY = CCPUB.Random(250) + 10;
                effIndex = cActEff.CreatEff(effIndex, effX, effY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffMenuStar);
                    // Per-star value from 0.5 upward in tenths; for example Random(10) giving 3
                    // yields 0.8.
                    cActEff.cEff[effIndex].mFloat1 = CCPUB.Random(10) / 10F + 0.5F;
                    // Starts at zero scale so the star grows in from nothing.
                    cActEff.cEff[effIndex].cPlayAct.mScaleX = cActEff.cEff[effIndex].cPlayAct.mScaleY = 0.0F;
                }
                break;

            case CCActEff.T_LEVEL:
                // Fixed start position off the left edge at x -64, independent of the message.
                effIndex = cActEff.CreatEff(effIndex, -64, 360);
                if(effIndex != -1)
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffLevel);
                break;

            case CCActEff.T_SCRCLR:
                CCMedia.PlaySound(CCMedia.SFX_THROW);
                // Placed at the message cursor; wParam1 is kept in mInt1 for the effect's own use.
                effIndex = cActEff.CreatEff(effIndex, cursorX, cursorY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrClr);
                    cActEff.cEff[effIndex].mInt1 = effX;
                    cActEff.cEff[effIndex].mFloat1 = CCActEff.RotationTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
                    cActEff.cEff[effIndex].cPlayAct.mXInc = CCActEff.ScrXIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
                    cActEff.cEff[effIndex].cPlayAct.mYInc = CCActEff.ScrYIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
                    cActEff.cEff[effIndex].cPlayAct.mYAdc = CCActEff.ScrYAdcTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
                    // Flips the horizontal speed half the time, so the ScrXIncTBL entries only set
                    // magnitude and the direction is random.
                    if(CCPUB.Random(2) == 1)
                        cActEff.cEff[effIndex].cPlayAct.mXInc = -cActEff.cEff[effIndex].cPlayAct.mXInc;
                }
                break;

            case CCActEff.T_MAKEPROP:
            {
                CCMedia.PlaySound(CCMedia.SFX_MAKEPROP);
                // wParam1 is the first index into CCMaze.cJewels and goes through getCell_CY,
                // while wParam2 goes through getCell_CX; the score and blitz cases use the same
                // pairing.
                int cellX = CCMaze.getCell_CX(effY);
                int cellY = CCMaze.getCell_CY(effX);
                effIndex = cActEff.CreatEff(effIndex, cellX, cellY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffMakeProp);
                    // Keeps a reference to the jewel at that maze cell so the effect can follow
                    // it.
                    cActEff.cEff[effIndex].cJewels = CCMaze.cJewels[effX][effY];
                }
                break;
            }

            case CCActEff.T_CLR_H:
                CCMedia.PlaySound(CCMedia.SFX_ELEC);
                effIndex = cActEff.CreatEff(effIndex, cursorX, cursorY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffCLR_H);
                    // Raised two depth steps; the vertical variant below does the same and also
                    // keeps wParam1 and wParam2 in mInt1 and mInt2.
                    cActEff.cEff[effIndex].cPlayAct.mDepth += 2;
                    cActEff.cEff[effIndex].mInt1 = effX;
                    cActEff.cEff[effIndex].mInt2 = effY;
                }
                break;

            case CCActEff.T_CLR_V:
                CCMedia.PlaySound(CCMedia.SFX_ELEC);
                effIndex = cActEff.CreatEff(effIndex, cursorX, cursorY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffCLR_V);
                    cActEff.cEff[effIndex].cPlayAct.mDepth += 2;
                    cActEff.cEff[effIndex].mInt1 = effX;
                    cActEff.cEff[effIndex].mInt2 = effY;
                }
                break;

            case CCActEff.T_BOMB:
                CCMedia.PlaySound(CCMedia.SFX_BOMB);
                // The scene dash is started before the slot request, so it runs even when no
                // effect slot is free.
                CCPUB.setSceneDash();
                effIndex = cActEff.CreatEff(effIndex, cursorX, cursorY);
                if(effIndex != -1)
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffBomb);
                break;

            case CCActEff.T_SCORE:
            {
                // Score popups count only during play; in any other state the message is dropped
                // without adding score.
                if(CCGame.g_CurState != CCDEF.STATE_RUNNING)
                    break;
                CCJewels cCJewels = CCMaze.cJewels[effX][effY];
                // An empty cell gives no score and no effect.
                if(cCJewels == null)
                    break;
                int type = cCJewels.m_Type;
                // Score is the jewel's combo count times S_SCORE_LV; a combo of 3 gives 3 *
                // S_SCORE_LV.
                int score = cCJewels.m_Combo * CCExec_Score.S_SCORE_LV;
                int cellY = CCMaze.getCell_CY(effX);
                int cellX = CCMaze.getCell_CX(effY);
                // Score is added before the slot request, so it counts even when CreatEff returns
                // -1.
                CCMaze.m_CurScore += score;
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cellX, cellY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScore);
                    // Type and amount are copied into the effect so the popup can draw them later,
                    // whatever happens to the cell.
                    cActEff.cEff[effIndex].mInt1 = type;
                    cActEff.cEff[effIndex].mInt2 = score;
                }
                break;
            }

            case CCActEff.T_BLITZ_A:
            {
                CCMedia.PlaySound(CCMedia.SFX_BLITZ);
                int cellY = CCMaze.getCell_CY(effX);
                int cellX = CCMaze.getCell_CX(effY);
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cellX, cellY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffBlitz_A);
                    // Blitz A goes one depth step up and the blitz B effect made next goes one
                    // step down, leaving them two steps apart.
                    cActEff.cEff[effIndex].cPlayAct.mDepth++;
                }
            }
                // fall through
            case CCActEff.T_BLITZ_B:
                // Reached either directly or by fall-through from blitz A. In the fall-through
                // case the message id is still T_BLITZ_A, so this second effect is created under
                // that id with the EffBlitz_B frames.
                effX = CCMaze.getCell_CY(effX);
                effY = CCMaze.getCell_CX(effY);
                // effX now holds the Y coordinate and effY the X coordinate, hence the swapped
                // argument order.
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), effY, effX);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffBlitz_B);
                    cActEff.cEff[effIndex].cPlayAct.mDepth--;
                }
                break;

            case CCActEff.T_RATESTAR:
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cursorX, cursorY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffRateStar);
                    cActEff.cEff[effIndex].cPlayAct.mDepth += 2;
                }
                break;

            case CCActEff.T_PRIZETIME:
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cursorX, cursorY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffPrizeTime);
                    // Aims from the new effect's own position at the TIME_TARX/TIME_TARY target;
                    // atan2 takes the Y difference first, so a target straight to the right gives
                    // an angle of 0.
                    double d = Math.atan2(CCActEff.TIME_TARY - cActEff.cEff[effIndex].cPlayAct.mYVal, CCActEff.TIME_TARX - cActEff.cEff[effIndex].cPlayAct.mXVal);
                    // Speed is split by the angle and truncated toward zero; at angle 0 this gives
                    // mXInc = TIME_SPEED and mYInc = 0.
                    cActEff.cEff[effIndex].cPlayAct.mXInc = (int)(Math.cos(d) * CCActEff.TIME_SPEED);
                    cActEff.cEff[effIndex].cPlayAct.mYInc = (int)(Math.sin(d) * CCActEff.TIME_SPEED);
                }
                break;

            case CCActEff.T_THROW:
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cursorX, cursorY);
                if(effIndex != -1)
                {
                    // Frames come from the jewel type carried in wParam3, while wParam1 is kept in
                    // mInt1.
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCJewels.getJewelsTBL(jewelType));
                    cActEff.cEff[effIndex].mInt1 = effX;
                    cActEff.cEff[effIndex].cPlayAct.switchCtrl(7);
                    cActEff.cEff[effIndex].cPlayAct.mXInc = 1.5F;
                    // With gravity 0.5 per frame, the upward speed of -10 reaches zero after 20
                    // frames before the jewel falls back.
                    cActEff.cEff[effIndex].cPlayAct.mYInc = -10F;
                    cActEff.cEff[effIndex].cPlayAct.mYAdc = 0.5F;
                    cActEff.cEff[effIndex].cPlayAct.mDepth++;
                    // Half the time the sideways drift goes left instead of right.
                    if(CCPUB.Random(2) == 1)
                        cActEff.cEff[effIndex].cPlayAct.mXInc = -1.5F;
                }
                break;

            case CCActEff.T_CLEAR:
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cursorX, cursorY);
                if(effIndex != -1)
                {
                    // Unlike the throw case, the jewel type for the frames comes from wParam1.
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCJewels.getJewelsTBL(effX));
                    cActEff.cEff[effIndex].cPlayAct.switchCtrl(6);
                }
                break;

            case CCActEff.T_JEWELSTAR_IN:
                CCMedia.PlaySound(CCMedia.SFX_STARIN);
                // Placed at the fixed PIXEL_W21/PIXEL_H21 point and not at the cursor; wParam1 and
                // wParam2 go into mInt1 and mInt2.
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffJewelsStarIn);
                    cActEff.cEff[effIndex].mInt1 = effX;
                    cActEff.cEff[effIndex].mInt2 = effY;
                    // Starts at ten times scale, the opposite of the menu star's zero start.
                    cActEff.cEff[effIndex].cPlayAct.mScaleX = cActEff.cEff[effIndex].cPlayAct.mScaleY = 10F;
                    cActEff.cEff[effIndex].cPlayAct.mDepth += 2;
                }
                break;

            case CCActEff.T_JEWELSTAR_OUT:
                CCMedia.PlaySound(CCMedia.SFX_STAROUT);
                // Here wParam1 goes through getCell_CX and wParam2 through getCell_CY before
                // becoming the effect position.
                effX = CCMaze.getCell_CX(effX);
                effY = CCMaze.getCell_CY(effY);
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), effX, effY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffJewelsStarOut);
                    cActEff.cEff[effIndex].cPlayAct.mDepth += 2;
                }
                break;

            case CCActEff.T_COMBO:
                if(CCGame.g_CurState != CCDEF.STATE_RUNNING)
                    break;
                // Combo bonus is wParam1 times S_COMBO_LV, added even if no effect slot is free.
                CCMaze.m_CurScore += effX * CCExec_Combo.S_COMBO_LV;
                CCMedia.PlaySound(CCMedia.SFX_COMBO);
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.NodeCombo);
                    cActEff.cEff[effIndex].cPlayAct.mDepth += 2;
                    cActEff.cEff[effIndex].mInt1 = effX;
                }
                break;

            case CCActEff.T_NOMOREMOVE:
                // The flag check stops a repeat message, in this pass or later ones, from firing
                // again while m_IsNoMoved stays true.
                if(CCGame.g_CurState != CCDEF.STATE_RUNNING || CCExec_NoMove.m_IsNoMoved)
                    break;
                // The flag is set before SetToSmall and the effect, so the guard above holds even
                // when CreatEff returns -1.
                CCExec_NoMove.m_IsNoMoved = true;
                CCExec_NoMove.SetToSmall();
                CCMedia.PlaySound(CCMedia.SFX_NOCLR);
                effIndex = cActEff.CreatEff(effIndex, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffNoMoreMove);
                    cActEff.cEff[effIndex].cPlayAct.mDepth++;
                    cActEff.cEff[effIndex].mInt1 = effX;
                }
                break;

            case CCActEff.T_SCRLOCKA:
                CCMedia.PlaySound(CCMedia.SFX_LOCK);
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cursorX, cursorY);
                if(effIndex != -1)
                {
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrLockA);
                    cActEff.cEff[effIndex].mInt1 = effX;
                    SetParabola(cActEff.cEff[effIndex]);
                }
                // When wParam1 is 1 a second fragment is added with mInt1 0, so the lock breaks
                // into two pieces with separate random arcs.
                if(effX == 1)
                {
                    effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cursorX, cursorY);
                    if(effIndex != -1)
                    {
                        cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrLockA);
                        cActEff.cEff[effIndex].mInt1 = 0;
                        SetParabola(cActEff.cEff[effIndex]);
                    }
                }
                break;

            case CCActEff.T_SCRLOCKB:
                effIndex = cActEff.CreatEff(CCActEff.T_SCRLOCKB, cursorX, cursorY);
                if(effIndex != -1)
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrLockB);
                break;

            case CCActEff.T_SCRICEA:
                CCMedia.PlaySound(CCMedia.SFX_ICE);
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cursorX, cursorY);
                if(effIndex != -1)
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrIceA);
                // Loops from Random(3) down to 0 inclusive, so one more shard than the drawn
                // value; a draw of 2 gives three T_SCRICEB shards.
                for(int i1 = CCPUB.Random(3); i1 >= 0; i1--)
                {
                    effIndex = cActEff.CreatEff(CCActEff.T_SCRICEB, cursorX, cursorY);
                    // A shard without a free slot is skipped while the rest are still tried.
                    if(effIndex == -1)
                        continue;
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrIceB);
                    // Shard variant picked from Random(5), with its own random arc from
                    // SetParabola.
                    cActEff.cEff[effIndex].mInt1 = CCPUB.Random(5);
                    SetParabola(cActEff.cEff[effIndex]);
                }

                break;

            case CCActEff.T_SCRSTONE:
                CCMedia.PlaySound(CCMedia.SFX_STONE);
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cursorX, cursorY);
                if(effIndex != -1)
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrStone);
                break;

            case CCActEff.T_SCRSTONEA:
                CCMedia.PlaySound(CCMedia.SFX_STONE);
                effIndex = cActEff.CreatEff(c_msg.GetMsgMessage(), cursorX, cursorY);
                if(effIndex != -1)
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrStoneA);
                // Same shard pattern as the ice case, with T_SCRSTONEB pieces whose variant is
                // drawn from STONEBTYPE.
                for(int j1 = CCPUB.Random(3); j1 >= 0; j1--)
                {
                    effIndex = cActEff.CreatEff(CCActEff.T_SCRSTONEB, cursorX, cursorY);
                    if(effIndex == -1)
                        continue;
                    cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrStoneB);
                    cActEff.cEff[effIndex].mInt1 = CCPUB.Random(CCActEff.STONEBTYPE);
                    SetParabola(cActEff.cEff[effIndex]);
                }

                break;
            }
        }

        // Empties the queue after the pass, including messages posted while looping, so no message
        // is handled twice.
        CCGameRenderer.cMSG.RemoveAllMsgQueue();
    }
}
