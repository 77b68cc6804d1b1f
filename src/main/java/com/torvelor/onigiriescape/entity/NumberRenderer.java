/*
 * Draws a non-negative integer with one sprite per digit from Assets.numberSprites, placing the
 * digits 6 units apart from the last digit leftward.
 */
package com.torvelor.onigiriescape.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torvelor.onigiriescape.Assets;

public final class NumberRenderer {
  // draws the digits from right to left, 6 units apart
  public static void drawNumber(int number, float x, float y, boolean alignRight, SpriteBatch batch) {
    int remainder = 0;
    // Left alignment shifts x right by 6 per digit: for 345, size is 3 and x grows by 18, so the
    // digits land at x+18, x+12 and x+6.
    if (!alignRight) {
      int div = number;
      int size = 1;
      while (div > 9) {
        div /= 10f;
        size++;
      }

      x += size * 6f;
    }

    while (number > 9) {
      remainder = number % 10;
      batch.draw(Assets.numberSprites[remainder], x, y);

      x -= 6f;
      number /= 10f;
    }

    batch.draw(Assets.numberSprites[number], x, y);
  }
}
