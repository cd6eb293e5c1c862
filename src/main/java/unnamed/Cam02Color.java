/*
 * Converts between packed ARGB colors and a color-appearance description of hue, chroma,
 * lightness, a derived lightness value and two opponent coordinates, always under
 * ColorViewingConditions.DEFAULT for the two factories. fromArgb runs forward: linearize sRGB, map
 * to XYZ, map to the cone-like space with XYZ_TO_CAM16RGB, adapt by rgbD, compress each channel,
 * then derive hue, J, chroma and log-scaled a and b values. fromJch builds the same fields
 * straight from J, chroma and hue. toXyz runs backward from the stored hue, chroma and lightness
 * under the given conditions and returns the int that XyzConverter.toArgb produces.
 */
package unnamed;

import android.graphics.Color;

public final class Cam02Color {
   public final float chroma;
   public final float lightness;
   public final float brightness;
   public final float redGreen;
   public final float blueYellow;
   public final float hue;

   public Cam02Color(float hue, float chroma, float lightness, float brightness, float redGreen, float blueYellow) {
      this.hue = hue;
      this.chroma = chroma;
      this.lightness = lightness;
      this.brightness = brightness;
      this.redGreen = redGreen;
      this.blueYellow = blueYellow;
   }

   public static Cam02Color fromArgb(int argb) {
      ColorViewingConditions conditions = ColorViewingConditions.DEFAULT;
      float redL = ColorMath.linearized(Color.red(argb));
      float greenL = ColorMath.linearized(Color.green(argb));
      float blueL = ColorMath.linearized(Color.blue(argb));
      float[][] srgbToXyz = ColorMath.SRGB_TO_XYZ;
      float[] xRow = srgbToXyz[0];
      float x = xRow[0] * redL + xRow[1] * greenL + xRow[2] * blueL;
      float[] yRow = srgbToXyz[1];
      float y = yRow[0] * redL + yRow[1] * greenL + yRow[2] * blueL;
      float[] zRow = srgbToXyz[2];
      float z = redL * zRow[0] + greenL * zRow[1] + blueL * zRow[2];
      float[][] xyzToCam = ColorMath.XYZ_TO_CAM16RGB;
      float[] rRow = xyzToCam[0];
      float rC = rRow[0] * x + rRow[1] * y + rRow[2] * z;
      float[] gRow = xyzToCam[1];
      float gC = gRow[0] * x + gRow[1] * y + gRow[2] * z;
      float[] bRow = xyzToCam[2];
      float bC = x * bRow[0] + y * bRow[1] + z * bRow[2];
      // Each channel is scaled by its own rgbD factor before compression.
      float[] rgbD = conditions.rgbD;
      float rD = rgbD[0] * rC;
      float gD = rgbD[1] * gC;
      float bD = rgbD[2] * bC;
      float fl = conditions.fl;
      // Compression works on magnitudes; the sign is restored afterwards with signum, so negative
      // channel values stay negative.
      float rAF = (float)Math.pow((double)(Math.abs(rD) * fl) / 100.0D, 0.42D);
      float gAF = (float)Math.pow((double)(Math.abs(gD) * fl) / 100.0D, 0.42D);
      float bAF = (float)Math.pow((double)(Math.abs(bD) * fl) / 100.0D, 0.42D);
      // Each response saturates toward plus or minus 400 as the compressed value grows, since
      // 400·x/(x + 27.13) approaches 400.
      float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
      float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
      float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
      double blueAdapted = bA;
      float opponentA = (float)((double)gA * -12.0D + (double)rA * 11.0D + blueAdapted) / 11.0F;
      float opponentB = (float)((double)(rA + gA) - blueAdapted * 2.0D) / 9.0F;
      float greenScaled = gA * 20.0F;
      float u = (21.0F * bA + (rA * 20.0F + greenScaled)) / 20.0F;
      float p2 = (rA * 40.0F + greenScaled + bA) / 20.0F;
      float hue = (float)Math.atan2((double)opponentB, (double)opponentA) * 180.0F / 3.1415927F;
      // atan2 returns degrees in minus 180 to 180, so a result of -90 becomes 270 here, keeping
      // hue in [0, 360).
      if (hue < 0.0F) {
         hue += 360.0F;
      } else if (hue >= 360.0F) {
         hue -= 360.0F;
      }

      float hueRadians = 3.1415927F * hue / 180.0F;
      float ac = p2 * conditions.nbb;
      float aw = conditions.aw;
      float c = conditions.c;
      // J is the achromatic response relative to the white response aw, raised to z times c and
      // scaled so that ac equal to aw gives 100.
      float j = (float)Math.pow((double)(ac / aw), (double)(conditions.z * c)) * 100.0F;
      Math.sqrt((double)(j / 100.0F));
      float awPlusFour = aw + 4.0F;
      // hues below 20.14 degrees are shifted by a full turn for the eccentricity term
      float t = (float)(Math.cos((double)(hue < 20.14D ? 360.0F + hue : hue) * 3.141592653589793D / 180.0D + 2.0D) + 3.8D)
              * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float)Math.sqrt((double)(opponentB * opponentB + opponentA * opponentA)) / (u + 0.305F);
      float alpha = (float)Math.pow(1.64D - Math.pow(0.29D, (double)conditions.n), 0.73D) * (float)Math.pow((double)t, 0.9D);
      float chroma = alpha * (float)Math.sqrt((double)j / 100.0D);
      float m = conditions.flRoot * chroma;
      Math.sqrt((double)(alpha * c / awPlusFour));
      // M is log-compressed as ln(1 + 0.0228·M)·43.85965; M = 0 gives 0, so a neutral gray ends
      // with both opponent values at 0.
      float mstar = (float)Math.log((double)(m * 0.0228F + 1.0F)) * 43.85965F;
      float astar = mstar * (float)Math.cos((double)hueRadians);
      float bstar = mstar * (float)Math.sin((double)hueRadians);
      // The fourth value is 1.7·J/(1 + 0.007·J): J = 100 gives 100 and J = 50 gives about 62.96.
      return new Cam02Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
   }

   /**
    * Builds a color from J, chroma and hue under the default conditions without range checks or
    * hue wrapping, reusing the M and a, b steps of fromArgb.
    */
   public static Cam02Color fromJch(float j, float chroma, float hue) {
      ColorViewingConditions conditions = ColorViewingConditions.DEFAULT;
      float c = conditions.c;
      double jRatio = (double)j / 100.0D;
      Math.sqrt(jRatio);
      float awPlusFour = conditions.aw + 4.0F;
      float m = conditions.flRoot * chroma;
      Math.sqrt((double)(chroma / (float)Math.sqrt(jRatio) * conditions.c / awPlusFour));
      float mstar = (float)Math.log((double)m * 0.0228D + 1.0D) * 43.85965F;
      double hueRadians = 3.1415927F * hue / 180.0F;
      float astar = mstar * (float)Math.cos(hueRadians);
      float bstar = mstar * (float)Math.sin(hueRadians);
      return new Cam02Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
   }

   /**
    * Inverts the forward path step by step, ending in XYZ and then the packed color returned by
    * XyzConverter.toArgb.
    */
   public final int toXyz(ColorViewingConditions conditions) {
      float alpha;
      // Zero chroma or zero lightness forces alpha to 0, which avoids dividing by sqrt(0) and
      // makes t, gamma, a and b all 0, giving an achromatic result.
      if ((double)this.chroma != 0.0D && (double)this.lightness != 0.0D) {
         alpha = this.chroma / (float)Math.sqrt((double)this.lightness / 100.0D);
      } else {
         alpha = 0.0F;
      }

      // Undoes the forward t^0.9 step by raising to 1/0.9.
      float t = (float)Math.pow((double)alpha / Math.pow(1.64D - Math.pow(0.29D, (double)conditions.n), 0.73D), 1.1111111111111112D);
      double hueRadians = this.hue * 3.1415927F / 180.0F;
      float eHue = (float)(Math.cos(2.0D + hueRadians) + 3.8D) * 0.25F;
      // Undoes J = (ac/aw)^(c·z)·100 by raising J/100 to 1/(c·z).
      float jRoot = (float)Math.pow((double)this.lightness / 100.0D, 1.0D / (double)conditions.c / (double)conditions.z);
      float ac = conditions.aw * jRoot;
      float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
      float p2 = ac / conditions.nbb;
      float hueSin = (float)Math.sin(hueRadians);
      float hueCos = (float)Math.cos(hueRadians);
      float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
      float a = hueCos * gamma;
      float b = gamma * hueSin;
      float p2Scaled = p2 * 460.0F;
      // These three lines solve the forward opponent equations back for the three compressed
      // responses.
      float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
      float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
      float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
      // Inverts the saturation curve; a magnitude above 400 makes the ratio negative, which max
      // clamps to 0.
      float rCBase = (float)Math.max(0.0D, (double)Math.abs(rA) * 27.13D / (400.0D - (double)Math.abs(rA)));
      float rSign = Math.signum(rA);
      float flScale = 100.0F / conditions.fl;
      // The exponent 2.3809 is 1/0.42, undoing the forward power, and 100/fl undoes the fl
      // scaling.
      float rC = rSign * flScale * (float)Math.pow((double)rCBase, 2.380952380952381D);
      float gCBase = (float)Math.max(0.0D, (double)Math.abs(gA) * 27.13D / (400.0D - (double)Math.abs(gA)));
      float gC = Math.signum(gA) * flScale * (float)Math.pow((double)gCBase, 2.380952380952381D);
      float bCBase = (float)Math.max(0.0D, (double)Math.abs(bA) * 27.13D / (400.0D - (double)Math.abs(bA)));
      float bC = Math.signum(bA) * flScale * (float)Math.pow((double)bCBase, 2.380952380952381D);
      float[] rgbD = conditions.rgbD;
      // Dividing by rgbD reverses the per-channel adaptation factor applied in fromArgb.
      float rF = rC / rgbD[0];
      float gF = gC / rgbD[1];
      float bF = bC / rgbD[2];
      float[][] camToXyz = ColorMath.CAM16RGB_TO_XYZ;
      float[] xRow = camToXyz[0];
      float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
      float[] yRow = camToXyz[1];
      float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
      float[] zRow = camToXyz[2];
      return XyzConverter.toArgb(x, y, rF * zRow[0] + gF * zRow[1] + bF * zRow[2]);
   }
}
