// Placeholder point-sprite particle shader (VoxelShader for GameParticleBatch, libGDX's
// PointSpriteParticleBatch mesh: a_position, a_color, a_region = u,v,u2,v2, a_sizeAndRotation).
// VoxelShader puts "#version 120" (desktop) / "#version 100" (GL ES) first.
attribute vec3 a_position;
attribute vec4 a_color;
attribute vec4 a_region;
attribute vec3 a_sizeAndRotation;

uniform mat4 u_projTrans;
uniform mat4 u_viewTrans;
uniform float u_screenWidth;

varying vec4 v_color;
varying vec4 v_region;

void main() {
	vec4 eyePos = u_viewTrans * vec4(a_position, 1.0);
	float halfSize = 0.5 * a_sizeAndRotation.x;
	vec4 projCorner = u_projTrans * vec4(halfSize, halfSize, eyePos.z, eyePos.w);
	gl_PointSize = u_screenWidth * projCorner.x / projCorner.w;
	gl_Position = u_projTrans * eyePos;
	v_color = a_color;
	v_region = vec4(a_region.xy, a_region.zw - a_region.xy);
}
